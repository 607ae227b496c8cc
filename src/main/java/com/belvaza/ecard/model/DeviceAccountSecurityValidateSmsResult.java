/*
 * Result type with no fields; a parsed reply holds no data.
 */
package com.belvaza.ecard.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class DeviceAccountSecurityValidateSmsResult implements Serializable {


}
