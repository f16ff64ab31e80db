/*
 * Converts a list of ancillary records, taken either from a booking network response or from the
 * booking database, into presentation Ancillary models, keeping the input order at every level.
 * Both branches walk the same tree: each ancillary, then its sections, then each section's details
 * with applicable time, images, call to action, state and info sections. Images and calls to
 * action go to mappers reached through the repository's DtoMappers, while every other part is
 * copied field by field. As an RxJava Function it plugs into a stream's map step, as
 * AncillaryRepository.loadCyrovia does with mode 1 for the DAO result.
 */
package app.ancillary.mapping

import com.valraren.network.models.response.booking.garda.cyrovia.Ancillary
import com.valraren.database.models.booking.garda.cyrovia.Ancillary as AncillaryEntity
import com.valraren.tda.components.cyrovia.model.Ancillary as AncillaryModel
import com.valraren.tda.components.cyrovia.model.AncillaryDetails as AncillaryDetailsModel
import com.valraren.tda.components.cyrovia.model.AncillaryInfoSection as AncillarySectionInfoModel
import com.valraren.tda.components.cyrovia.model.AncillarySection as AncillarySectionModel
import com.valraren.tda.components.cyrovia.model.AncillaryState as AncillaryStateModel
import com.valraren.tda.components.cyrovia.model.ApplicableTime as ApplicableTimeVM
import com.valraren.tda.data.models.generic.Image
import com.valraren.tda.data.models.generic.RichCallToAction
import io.reactivex.functions.Function

/**
 * Maps ancillary network models (mode 0) or database models (any other mode)
 * to presentation models.
 */

class AncillaryListMapper(
    val repository: AncillaryRepository,
    val mode: Int,
) : Function<List<*>, List<AncillaryModel>> {

    /**
     * The suppression covers the casts from List<*> below. The list cast itself is not checked at
     * runtime, so an element of the wrong class only fails with a ClassCastException when the loop
     * reaches it, and the partly built result is then lost.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: List<*>): List<AncillaryModel> {
        // Only 0 selects the network branch; every other value, such as the 1 passed by
        // loadCyrovia or a negative number, treats the input as database entities.
        when (mode) {
            // The input here must hold network response Ancillary objects; an empty input returns
            // an empty list.
            0 -> {
                // A new list is made on each call, so the mapper keeps no per-call state and one
                // instance can serve repeated emissions.
                val listOfAncillaryModels =  ArrayList<AncillaryModel>()
                (t as List<Ancillary>).forEach { ancillary ->
                    val title = ancillary.title
                    val productType = ancillary.productType
                    val subTitle = ancillary.subTitle
                    // A null section list stays null in the output model instead of becoming
                    // empty, so consumers see null for missing sections and an empty list for zero
                    // sections.
                    val ancillarySections: ArrayList<AncillarySectionModel>? =
                        ancillary.ancillarySections?.let { ancillarySectionList ->
                            val sectionList = ArrayList<AncillarySectionModel>()

                            // Sections are appended in input order, so each output section sits at
                            // the same index as its input section.
                            ancillarySectionList.forEach { section ->

                                val sectionProductType = section.productType
                                val productSubType =  section.productSubType
                                val sectionTitle = section.title
                                val sectionSubTitle = section.subTitle
                                val imageUrl = section.imageUrl

                                // A section without details is still emitted, with null details;
                                // otherwise the details model is the last expression of this let
                                // block.
                                val ancillaryDetailsVM = section.ancillaryDetails?.let { ancillaryDetails ->

                                    val detailsTitle = ancillaryDetails.title
                                    val detailsSubTitle = ancillaryDetails.subTitle
                                    val detailsButtonLabel = ancillaryDetails.buttonLabel

                                    // The arguments are passed by position as start date, end
                                    // date, end time zone, then start time zone, so the
                                    // ApplicableTimeVM constructor's parameter order decides which
                                    // field each value lands in.
                                    val applicableTime: ApplicableTimeVM? = ancillaryDetails.applicableTime?.let { applicableTime ->
                                        ApplicableTimeVM(
                                            applicableTime.startDate,
                                            applicableTime.endDate,
                                            applicableTime.endTimeZone,
                                            applicableTime.startTimeZone
                                        )
                                    }

                                    // A null image list gives null, not an empty list; otherwise
                                    // each image is converted by the repository's image mapper,
                                    // one output image per input image in the same order.
                                    val images = ancillaryDetails.images?.let { imageList  ->
                                        val imageArrayList = ArrayList<Image>()
                                        imageList.forEach { image->
                                            imageArrayList.add(
                                                repository.ancillaryMapper.imageDtoMapper.mapImage(image)
                                            )
                                        }
                                        imageArrayList
                                    }

                                    // The call to action is mapped only when present; a null cta
                                    // never reaches the mapper.
                                    val cta : RichCallToAction? = ancillaryDetails.cta?.let {
                                        repository.ancillaryMapper.richCallToActionDtoMapper.mapToRichCallToAction(it)
                                    }

                                    // The state is copied as title, subtitle, enabled flag and
                                    // key; a null state leaves the details without one.
                                    val ancillaryStateModel = ancillaryDetails.ancillaryState?.let { ancillaryState ->
                                        AncillaryStateModel(
                                            ancillaryState.title,
                                            ancillaryState.subTitle,
                                            ancillaryState.isAncillaryEnabled,
                                            ancillaryState.key
                                        )
                                    }

                                    // Each info section keeps its header, intro and body in order;
                                    // a null list stays null.
                                    val infoSections = ancillaryDetails.infoSections?.let { infoSectionList ->
                                        val list = ArrayList<AncillarySectionInfoModel>()
                                        infoSectionList.forEach { section ->
                                            list.add(
                                                AncillarySectionInfoModel(
                                                    section.header,
                                                    section.intro,
                                                    section.body
                                                )
                                            )
                                        }
                                        list
                                    }

                                        // This is built even when every optional part computed
                                        // above is null, so non-null input details always yield a
                                        // details model.
                                        AncillaryDetailsModel(
                                        detailsTitle,
                                        detailsSubTitle,
                                        detailsButtonLabel,
                                        applicableTime,
                                        images,
                                        cta,
                                        ancillaryStateModel,
                                        infoSections
                                    )
                                }

                                // serviceId and productName are read straight from the section and
                                // go last, after the details.
                                sectionList.add(
                                    AncillarySectionModel(
                                        sectionProductType,
                                        productSubType,
                                        sectionTitle,
                                        sectionSubTitle,
                                        imageUrl,
                                        ancillaryDetailsVM,
                                        section.serviceId,
                                        section.productName
                                    )
                                )
                            }

                            sectionList
                        }
                        // Each input ancillary yields exactly one output model, so three inputs
                        // give three outputs in the same order.
                        listOfAncillaryModels.add(
                            AncillaryModel(
                                title,
                                productType,
                                subTitle,
                                ancillarySections
                            )
                        )
                    }

                // Returning inside the branch ends apply; the when is used as a statement, so each
                // branch needs its own return.
                return listOfAncillaryModels
            }
            else -> {
                // The database branch mirrors the network branch step by step on the entity
                // classes, so any change to the mapping rules has to be made in both branches for
                // network and database results to match.
                val listOfAncillaryModels =  ArrayList<AncillaryModel>()
                (t as List<AncillaryEntity>).forEach { ancillary ->
                    val title = ancillary.title
                    val productType = ancillary.productType
                    val subTitle = ancillary.subTitle
                    // As in the network branch, a null entity section list stays null rather than
                    // empty.
                    val ancillarySections: ArrayList<AncillarySectionModel>? =
                        ancillary.ancillarySections?.let { ancillarySectionList ->
                            val sectionList = ArrayList<AncillarySectionModel>()

                            ancillarySectionList.forEach { section ->

                                val sectionProductType = section.productType
                                val productSubType =  section.productSubType
                                val sectionTitle = section.title
                                val sectionSubTitle = section.subTitle
                                val imageUrl = section.imageUrl

                                // An entity section without details still yields a section whose
                                // details are null.
                                val ancillaryDetailsVM = section.ancillaryDetails?.let { ancillaryDetails ->

                                    val detailsTitle = ancillaryDetails.title
                                    val detailsSubTitle = ancillaryDetails.subTitle
                                    val detailsButtonLabel = ancillaryDetails.buttonLabel

                                    // The same positional order applies here: the end time zone is
                                    // passed before the start time zone.
                                    val applicableTime: ApplicableTimeVM? = ancillaryDetails.applicableTime?.let { applicableTime ->
                                        ApplicableTimeVM(
                                            applicableTime.startDate,
                                            applicableTime.endDate,
                                            applicableTime.endTimeZone,
                                            applicableTime.startTimeZone
                                        )
                                    }

                                    // Stored images go through the same repository image mapper,
                                    // one output image per stored image, in order.
                                    val images = ancillaryDetails.images?.let { imageList  ->
                                        val imageArrayList = ArrayList<Image>()
                                        imageList.forEach { image->
                                            imageArrayList.add(
                                                repository.ancillaryMapper.imageDtoMapper.mapImage(image)
                                            )
                                        }
                                        imageArrayList
                                    }

                                    val cta : RichCallToAction? = ancillaryDetails.cta?.let {
                                        // Mapping of the call to action is handed to the
                                        // repository's DtoMappers; only a present value is passed
                                        // to it.
                                        repository.ancillaryMapper.richCallToActionDtoMapper.mapToRichCallToAction(it)
                                    }

                                    val ancillaryStateModel = ancillaryDetails.ancillaryState?.let { ancillaryState ->
                                        AncillaryStateModel(
                                            ancillaryState.title,
                                            ancillaryState.subTitle,
                                            ancillaryState.isAncillaryEnabled,
                                            ancillaryState.key
                                        )
                                    }

                                    // Header, intro and body are copied for each stored info
                                    // section; a null list stays null.
                                    val infoSections = ancillaryDetails.infoSections?.let { infoSectionList ->
                                        val list = ArrayList<AncillarySectionInfoModel>()
                                        infoSectionList.forEach { section ->
                                            list.add(
                                                AncillarySectionInfoModel(
                                                    section.header,
                                                    section.intro,
                                                    section.body
                                                )
                                            )
                                        }
                                        list
                                    }

                                        // As above, non-null entity details always produce a
                                        // details model, even if all their parts are null.
                                        AncillaryDetailsModel(
                                        detailsTitle,
                                        detailsSubTitle,
                                        detailsButtonLabel,
                                        applicableTime,
                                        images,
                                        cta,
                                        ancillaryStateModel,
                                        infoSections
                                    )
                                }

                                // serviceId and productName come straight from the entity section,
                                // after the details.
                                sectionList.add(
                                    AncillarySectionModel(
                                        sectionProductType,
                                        productSubType,
                                        sectionTitle,
                                        sectionSubTitle,
                                        imageUrl,
                                        ancillaryDetailsVM,
                                        section.serviceId,
                                        section.productName
                                    )
                                )
                            }

                            sectionList
                        }
                        // Each stored ancillary produces exactly one model, in row order.
                        listOfAncillaryModels.add(
                            AncillaryModel(
                                title,
                                productType,
                                subTitle,
                                ancillarySections
                            )
                        )
                    }

                // The result keeps the input's length and order; with mode 1 from loadCyrovia, an
                // empty or missing booking ancillary list (made empty by orEmpty) returns an empty
                // list.
                return listOfAncillaryModels
            }
        }
    }
}
