package com.belvaza.rest.entities.index;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class TalentInfo implements Serializable {


}
