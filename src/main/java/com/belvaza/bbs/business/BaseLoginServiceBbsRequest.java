package com.belvaza.bbs.business;

import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * Base of the circle (bbs) requests: the logged-in request body, sent to the service action.
 */
public abstract class BaseLoginServiceBbsRequest extends BaseLoginServiceRequest {
}
