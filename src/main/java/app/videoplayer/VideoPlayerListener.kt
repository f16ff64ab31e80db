/*
 * Forwards Brightcove catalog callbacks to VideoPlayerViewModel: a fetched video is set on the
 * model's videos event, and every catalog error is logged.
 */
package app.videoplayer

import com.brightcove.player.edge.CatalogError
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.Video
import com.valraren.utils.LoggerProvider
import java.net.HttpURLConnection

class VideoPlayerListener(val viewModel: VideoPlayerViewModel) : VideoListener() {

    override fun onError(errors: MutableList<CatalogError?>) {
        errors.forEach {
            // Both codes post the same HTTP 404 value, so observers cannot tell them apart. A list
            // with several such errors posts it once per match.
            if (it?.catalogErrorCode == "VIDEO_NOT_FOUND" || it?.catalogErrorCode == "ACCESS_DENIED") {
                viewModel.postErrorCode(HttpURLConnection.HTTP_NOT_FOUND)
            }
            LoggerProvider.getLogger().log("VideoPlayerViewModel", it?.message.toString())
        }
    }

    override fun onVideo(video: Video) {
        // Uses LiveData setValue, so this callback must arrive on the main thread.
        viewModel.videos.value = video
    }
}
