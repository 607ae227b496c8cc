package com.belvaza.rest.entities.regist;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class SchoolResult implements Serializable {


}
