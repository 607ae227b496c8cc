package com.belvaza.bbs.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class BbsConfessionInfo implements Serializable {


}
