/*
 * Declares no fields, so any JSON mapped into it keeps nothing.
 */
package com.belvaza.rest.entities.my;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class SignMoodResult implements Serializable {


}
