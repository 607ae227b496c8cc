/*
 * Receives a location fix during school selection. It stops the LocationHelper first, so location
 * updating ends with this fix, and then asks the activity to load schools for the latitude and
 * longitude, passed as strings.
 */
package com.belvaza.ui.activity;

import com.belvaza.location.LocationHelper;

class LocationResultListener implements LocationHelper.LocationListener {
    final Register_SelectSchool1Activity activity;
    final LocationHelper loader;

    LocationResultListener(Register_SelectSchool1Activity activity, LocationHelper loader) {
        this.activity = activity;
        this.loader = loader;
    }


    @Override
    public void onLocationReceived(double latitude, double longitude) {
        loader.stop();
        activity.loadSchoolsByLocation("" + latitude, "" + longitude);
    }
}
