/*
 * Keeps player state in a ViewModel: the loaded video as a single-delivery event, the latest error
 * code, and a mutable playback position.
 */
package app.videoplayer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brightcove.player.model.Video
import com.valraren.tda.landetec.utils.SingleLiveEvent

class VideoPlayerViewModel : ViewModel() {

    val videos = SingleLiveEvent<Video?>()
    val errorCode = MutableLiveData<Int?>()
    var playbackPosition: Long = 0

    /**
     * Uses setValue, so it is for the main thread only, and each call replaces the previous code.
     */
    fun postErrorCode(errorCode: Int) {
        this.errorCode.value = errorCode
    }

    companion object
}
