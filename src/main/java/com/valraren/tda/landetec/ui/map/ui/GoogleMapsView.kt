package com.valraren.tda.landetec.ui.map.ui

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.viewbinding.ViewBindings
import com.google.android.gms.maps.OnMapReadyCallback
import binding.MapCardBinding
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.valraren.tda.R
import app.map.marker.MarkerOverlayManager

/**
 * A container for holding a Map View. The view also handles standard lifecycle
 * events:
 *
 * create, start, pause, resume, stop, destroy, saved state and lifecycle observer
 */
class GoogleMapsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    @Suppress("UNUSED_PARAMETER") defStyle: Int = 0
) : ConstraintLayout(context, attrs, 0), DefaultLifecycleObserver, SavedStateRegistry.SavedStateProvider {

    private val binding: MapCardBinding
    var googleMap: GoogleMap? = null
        internal set
    internal var mapListener: MarkerOverlayManager? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_map_view, this)
        // Fails fast if the inflated layout lacks google_map_view, because the binding needs a
        // non-null MapView.
        val mapView = ViewBindings.findChildViewById<MapView>(this, R.id.google_map_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.google_map_view)
            )
        binding = MapCardBinding(this, mapView)
    }

    /**
     * Asks the inner MapView for its map; [callback] runs on the main thread once the map is ready.
     */
    fun getMapAsync(callback: OnMapReadyCallback) = binding.mapView.getMapAsync(callback)

    private fun getSavedState(): Bundle? {
        val bundleKey = GOOGLE_MAPS_BUNDLE_KEY
        val registry = getSavedStateRegistry()
        // The registry may only be read after restore, and consuming removes the bundle, so a
        // second read returns null.
        return if (registry?.isRestored == true) {
            registry.consumeRestoredStateForKey(bundleKey)
        } else {
            null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Lifecycle forwarding starts only once attached; without a view-tree lifecycle owner the
        // MapView gets no lifecycle calls.
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(this)
        // The key must not already be registered; detach and onDestroy unregister it so a later
        // attach can register again.
        getSavedStateRegistry()?.registerSavedStateProvider(GOOGLE_MAPS_BUNDLE_KEY, this)
    }

    override fun onDetachedFromWindow() {
        getSavedStateRegistry()?.unregisterSavedStateProvider(GOOGLE_MAPS_BUNDLE_KEY)
        super.onDetachedFromWindow()
    }

    /**
     * Called when the view is created.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Null on first creation; after recreation this is the bundle that saveState wrote.
        binding.mapView.onCreate(getSavedState())
    }

    /**
     * Called when the view is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Removed here, not at detach: a fragment's view is detached before its view lifecycle
        // reaches ON_DESTROY, and the MapView must still be destroyed.
        owner.lifecycle.removeObserver(this)
        // The overlay manager is released before the map, and both references are cleared
        // afterwards so a destroyed map is not reused.
        mapListener?.onDestroy()
        binding.mapView.onDestroy()
        getSavedStateRegistry()?.unregisterSavedStateProvider(GOOGLE_MAPS_BUNDLE_KEY)
        googleMap = null
        mapListener = null
    }

    /**
     * Called when the view is paused.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        binding.mapView.onPause()
    }

    /**
     * Called when the view is resumed.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        binding.mapView.onResume()
    }

    /**
     * Called when the view is started.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        binding.mapView.onStart()
    }

    /**
     * Called when the view is stopped.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        binding.mapView.onStop()
    }

    override fun saveState(): Bundle {
        // MapView writes its state into a fresh bundle, which the registry stores under
        // GOOGLE_MAPS_BUNDLE_KEY.
        return Bundle().also(binding.mapView::onSaveInstanceState)
    }

    /**
     * Null when no owner is set in the view tree; callers then skip both saving and restoring.
     */
    private fun ConstraintLayout.getSavedStateRegistry(): SavedStateRegistry? =
        findViewTreeSavedStateRegistryOwner()?.savedStateRegistry

    companion object {
        /** bundle key */
        const val GOOGLE_MAPS_BUNDLE_KEY = "google_maps_saved_state_key"
    }
}
