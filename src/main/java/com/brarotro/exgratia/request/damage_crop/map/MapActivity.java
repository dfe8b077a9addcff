/*
 * Shows a damaged-crop area on a Google map. init shows a blocking progress dialog, checks Play
 * services and requests the map asynchronously. onMapReady then draws the polygon passed in the
 * intent and centres the camera. The progress dialog is shared by these steps and closed through
 * one helper, which nulls it so repeated calls do nothing. How marker clicks behave depends on a
 * flag.
 */
package com.brarotro.exgratia.request.damage_crop.map;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.SphericalUtil;
import com.brarotro.exgratia.R;
import com.brarotro.exgratia.base.BasicActivity;
import com.brarotro.exgratia.helper.BasicInfo;

import java.util.List;

public class MapActivity extends BasicActivity implements View.OnClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnInfoWindowClickListener, OnMapReadyCallback {

    private final String TAG = getClass().getSimpleName();

    private GoogleMap mGoogleMap = null;

    /**
     * First point of the intent's location list; it is the camera target when the device has no
     * last GPS fix.
     */
    private LatLng mLatLng = null;

    /**
     * When false, onMarkerClick consumes marker clicks, so the map's default marker behaviour does
     * not run.
     */
    private boolean mIsShowAllPatrolItemMarkers = false;
    private boolean mIsFromPatrolDashboard = false;

    /**
     * Created in init and set back to null once dismissed.
     */
    private ProgressDialog mProgressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_map;
    }


    @Override
    public void init() {
        setTitle(R.string.title_crop_damage_area);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The dialog is not cancelable, so back press cannot close it while the map loads. The
        // branches below and onMapReady close it instead.
        mProgressDialog = ProgressDialog.show(this, "Map", "Loading...");
        mProgressDialog.setCancelable(false);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        Log.i(TAG, "all markers : " + mIsShowAllPatrolItemMarkers);
        int value = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        Log.i(TAG, "value : " + value);
        // Without Play services the map cannot load, so the dialog is dropped and no map is
        // requested.
        if (value != ConnectionResult.SUCCESS) {
            dismissProgressDialog();
            // google play service not available
        } else {
            if (mapFragment == null) {
                dismissProgressDialog();
            } else {
                mapFragment.getMapAsync(this);
                if (mGoogleMap == null) {
                    dismissProgressDialog();
                }
            }

        }
    }

    /**
     * Points are added in list order, so the list must trace the boundary in sequence. Corners A,
     * B, C, D in that order give a quadrilateral; A, C, B, D give a self-crossing bow tie.
     */
    private void markMap(List<BasicInfo.Location> locations) {

        PolygonOptions rectOptions = new PolygonOptions();
        for (BasicInfo.Location location : locations) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            rectOptions.add(latLng);
        }

        // SphericalUtil returns the area in square metres; it is only logged, not shown or
        // returned.
        double area = SphericalUtil.computeArea(rectOptions.getPoints());
        Log.i(TAG, "area : " + area);

        rectOptions.strokeColor(Color.RED);
        rectOptions.fillColor(Color.BLUE);

        // Requires mGoogleMap, so this may only run after onMapReady has stored the map.
        mGoogleMap.addPolygon(rectOptions);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Nulling the field after dismissal makes any later call a no-op.
     */
    private void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returning true tells Google Maps the click is consumed, which suppresses its default camera
     * move and info window.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Log.i(TAG, "onMarkerClick");
        if (!mIsShowAllPatrolItemMarkers) {
            return true;
        }

        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Log.i(TAG, "onInfoWindowClick");

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mGoogleMap = googleMap;
        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mGoogleMap.setOnMarkerClickListener(this);
        mGoogleMap.setMyLocationEnabled(true);
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(true);

        // The caller must put the list in the intent as a Serializable extra under
        // map_location_list. A missing extra gives null, and then no polygon is drawn.
        List<BasicInfo.Location> locations = (List<BasicInfo.Location>) getIntent().getSerializableExtra("map_location_list");

        dismissProgressDialog();

        // Absent or empty lists are skipped, so markMap is never handed zero points.
        if (locations != null && !locations.isEmpty()) {
            BasicInfo.Location location = locations.get(0);
            mLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            markMap(locations);
        }

        // The device's last GPS fix takes priority over the polygon's first point as camera
        // target, both at zoom 14. If neither exists, the camera is not moved.
        LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location myLocation = service.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (myLocation != null) {
            LatLng latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(latLng, 14);
            mGoogleMap.animateCamera(zoom);
        } else if (mLatLng != null) {
            CameraUpdate zoom = CameraUpdateFactory.newLatLngZoom(mLatLng, 14);
            mGoogleMap.animateCamera(zoom);
        }

    }
}
