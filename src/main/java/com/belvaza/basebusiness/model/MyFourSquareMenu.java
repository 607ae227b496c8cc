/*
 * Serializable type with no fields, so instances carry no data.
 */
package com.belvaza.basebusiness.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class MyFourSquareMenu implements Serializable {


}
