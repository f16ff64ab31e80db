/*
 * Downloads one menu image, writes it to the reservation's image folder, records the stored path
 * through saveImage and emits the image with its url replaced by that path. Download errors are
 * handed to emptyBodyMapper. A body rejected by nonEmptyBodyPredicate ends the stream with no file
 * written and no row saved. Because filter turns the Single into a Maybe, apply yields a Flowable
 * of zero or one image, typed as Any, so callers must cast it.
 */
package com.valraren.tda.components.flight.menu.repositories

import com.valraren.tda.components.alrania.viewmodels.DestinationFunctionDispatcher
import com.valraren.tda.components.documents.uimodels.DocumentModel
import com.valraren.tda.components.excursions.repository.ActionHandler
import app.valmelio.ValmeLioImage
import io.reactivex.internal.fuseable.FuseToFlowable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.Single
import okhttp3.ResponseBody
internal class ValmeLioImageFetchFunction(
    private val repository: ValmeLioImageRepositoryImpl,
    private val reservationCode: String,
) : Function<ValmeLioImage, Any> {
    override fun apply(image: ValmeLioImage): Any {
        val savedImage =
            repository.apiClient
                .downloadInvoice(image.imageUrl)
                .onErrorResumeNext(DestinationFunctionDispatcher.emptyBodyMapper as Function<Throwable, Single<ResponseBody>>)
                .map(ActionHandler(image, 9) as Function<ResponseBody, Pair<ValmeLioImage, ResponseBody>>)
                .filter(DestinationFunctionDispatcher.nonEmptyBodyPredicate as Predicate<Pair<ValmeLioImage, ResponseBody>>)
                .map { (menuImage, body) ->
                    val stream = body.byteStream()
                    // The file is named after the category, plus the product when there is one.
                    val fileName =
                        if (menuImage.productId.isNullOrBlank()) menuImage.categoryId
                        else menuImage.categoryId + "_" + menuImage.productId
                    // Every image is stored as png, whatever the body holds. For category "drinks"
                    // and product "cola" the document id is "drinks_cola"; with a blank product it
                    // is just "drinks".
                    val model = DocumentModel(documentId = fileName, documentType = "png", title = menuImage.name, documentUrl = menuImage.imageUrl)
                    val imagePath = repository.documentStorage
                        .storeDocument(stream, model, repository.pathProvider(reservationCode))
                        .toString()
                    // Runs only after storeDocument returns, so a failed write leaves no row
                    // behind.
                    repository.saveImage(reservationCode, menuImage, imagePath)
                    menuImage.withImageUrl(imagePath)
                }
        // Uses the source's own fused conversion when it offers one.
        return if (savedImage is FuseToFlowable<*>) savedImage.fuseToFlowable() else savedImage.toFlowable()
    }
}
