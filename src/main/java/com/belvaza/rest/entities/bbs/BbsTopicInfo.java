/*
 * Declares no fields, so every key of a topic entry is dropped during mapping.
 */
package com.belvaza.rest.entities.bbs;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class BbsTopicInfo implements Serializable {


}
