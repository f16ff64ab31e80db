/*
 * Fills the ancillary detail screen once data is ready. The fragment invokes this function object,
 * which reads viewModel.pendingRequest and passes its parts to behaviors from receiver.behaviors
 * and to the view binding. Behaviors are looked up by exact class match, so a subclass of
 * ToolbarBehavior2, EmptyStateBehavior2 or CarouselHeaderBehavior is not found and that step is
 * skipped. After the list is submitted, an AncillaryLayoutListener is registered so the list's
 * bottom padding is set after the next layout, when the book button has been measured.
 */
package com.valraren.tda.components.cyrovia.fragments

import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.behaviors.CarouselHeaderBehavior
import com.valraren.tda.landetec.base.fragments.behaviors.EmptyStateBehavior2
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior2
import com.valraren.tda.landetec.extensions.setErrorVisibility
import com.valraren.tda.landetec.extensions.show
import com.valraren.tda.components.cyrovia.adapters.CyroviaAdapter
import com.valraren.utils.DeviceInfoProvider

/**
 * Invoked once mapped data is ready; hides loading, then fills the list, title, carousel and book
 * button from viewModel.pendingRequest.
 */
class AncillaryDisplayDataFunction(private val receiver: AncillaryDetailFragment) :
    () -> Unit {
    override fun invoke() {
        // Loading is cleared first, even when pendingRequest turns out to be null.
        receiver.onLoading(false)

        (
                receiver.behaviors.items.firstOrNull { behavior ->
                    behavior::class.java == ToolbarBehavior2::class.java
                } as? ToolbarBehavior2
                )?.run {
                // The toolbar is unlocked and expanded on every call, even when pendingRequest is
                // null.
                setDragEnabled(true)
                setExpanded(expanded = true)
                applyLightTheme(receiver.requireContext())
            }
        val ancillaryDisplayData = receiver.viewModel.pendingRequest
        // With null pendingRequest the list, empty state and button are left as they were.
        ancillaryDisplayData?.let { displayData ->
            show(receiver.binding.content.baseRecyclerList)
            (
                    receiver.behaviors.items.firstOrNull { behavior ->
                        behavior::class.java == EmptyStateBehavior2::class.java
                    } as? EmptyStateBehavior2
                    )?.hideEmptyState()
            // A null list becomes an empty one, so submitList always gets a non-null list.
            val items = displayData.list ?: emptyList()
            show(receiver.binding.content.baseRecyclerList)
            (receiver.binding.content.baseRecyclerList.adapter as? CyroviaAdapter)?.submitList(
                items
            )
            // This is registered after submitList so the padding is read once a layout pass has
            // measured the button. Each call adds a new listener, and each listener removes itself
            // on its first callback.
            receiver.view?.viewTreeObserver?.addOnGlobalLayoutListener(
                AncillaryLayoutListener(
                    receiver
                )
            )
            (
                    receiver.behaviors.items.firstOrNull { behavior ->
                        behavior::class.java == ToolbarBehavior2::class.java
                    } as? ToolbarBehavior2
                    )?.setCollapsingTitle(displayData.title)

            (
                    receiver.behaviors.items.firstOrNull { behavior ->
                        behavior::class.java == CarouselHeaderBehavior::class.java
                    } as? CarouselHeaderBehavior
                    )?.showCarousel(displayData.images, receiver)

            val bookCta = displayData.bookCta
            // The container and the inner button get the same flag, bookCta != null, so they
            // always switch together.
            setErrorVisibility(receiver.binding.primaryButton.root, bookCta != null)
            setErrorVisibility(receiver.binding.primaryButton.primaryButton, bookCta != null)
            bookCta?.let { cta ->
                receiver.binding.primaryButton.primaryButton.run {
                    // A title id of -1 means the plain title text is used instead of a string resource
                    Sydalio.setText2(
                        this,
                        if (cta.titleId != -1) {
                            Sydalio.getStringFrom(receiver, cta.titleId)
                        } else {
                            cta.title
                        }
                    )
                    // The click passes every CTA field to openLink, and cta.title is sent even
                    // when the shown text came from titleId.
                    setOnClickListener {
                        receiver.viewModel.openLink(
                            cta.targetType,
                            cta.target,
                            cta.title,
                            cta.action,
                            cta.headers,
                            cta.body,
                            cta.layoutStyle
                        )
                    }
                    contentDescription = receiver.stringProvider.getString(R.string.ancillary_book_cta)
                }
            }

            // A task is posted to the view only when the device is offline and no dialog is
            // already shown. It runs after the current UI work, and a null view skips it.
            if (!DeviceInfoProvider.getDeviceInfo().isOnline(receiver.requireContext()) &&
                receiver.dialogController.isShown().not()
            ) {
                receiver.view?.post(
                    app.dispatch6.ViewPostTask(
                        receiver,
                        21
                    )
                )
            }
        }
    }
}
