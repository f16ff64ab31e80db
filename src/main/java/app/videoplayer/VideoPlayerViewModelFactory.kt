/*
 * Supplies VideoPlayerViewModel instances to a ViewModelProvider and rejects other requested
 * classes with IllegalArgumentException.
 */
package app.videoplayer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VideoPlayerViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check also passes for supertypes, so asking for ViewModel itself still returns a
        // VideoPlayerViewModel.
        if (modelClass.isAssignableFrom(VideoPlayerViewModel::class.java)) {
            return VideoPlayerViewModel() as T
        }
        throw IllegalArgumentException("Unexpected ViewModel class")
    }
}
