/*
 * Shows a reservation's documents grouped by category and opens a chosen document through the view
 * model once storage permission is available. Behaviors are added in onInitialize. onViewCreated
 * then sets up the toolbar, subscribes four view-model streams to DocumentsObserver instances told
 * apart by a kind number, and attaches the lazily built adapter. A selected document is stored in
 * documentModel before permissions are requested, because a grant that arrives later through
 * onRequestPermissionsResult opens that stored document instead of receiving it as an argument.
 * The nested classes are small function objects passed to the permission helper, the lazy
 * delegates and the view binding.
 */
package com.valraren.tda.components.documents.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.landetec.base.fragments.BaseFragment
import com.valraren.tda.landetec.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.landetec.permissions.PermissionHelper
import com.valraren.tda.components.devoptions.drataza.DrataZaClickListener
import documents.DocumentCategoryAdapter
import com.valraren.tda.components.documents.uimodels.DocumentModel
import com.valraren.tda.components.documents.viewmodels.DocumentsViewModel
import com.valraren.tda.components.documents.viewmodels.DocumentsViewModelFactory
import com.valraren.tda.databinding.DocumentsFragmentBinding
import app.di4.AuthModule
import app.ui.binding.viewBinding
import ui.documents.viewholder.DocumentsViewHolder

internal class DocumentsFragment : BaseFragment(R.layout.documents_fragment) {

    /**
     * Built on first access with this fragment as owner, so ViewModelProvider returns the same
     * instance across configuration changes.
     */
    val viewModel: DocumentsViewModel by lazy {
        ViewModelProvider(
            this,
            DocumentsViewModelFactory(
                documentId = getReservationCode(),
            ),
        )[DocumentsViewModel::class.java]
    }
    val binding: DocumentsFragmentBinding by viewBinding(ViewBinder)
    val permissionsManager: PermissionHelper by lazy(PermissionsManagerFactory)
    /**
     * Kept as a Lazy object rather than a delegate so AdapterProvider and DocumentsObserver reach
     * the same instance. The lambda reads documentSelectionListener, which is declared below; this
     * works only because the lambda runs after construction has set that field.
     */
    val adapterLazy: Lazy<DocumentCategoryAdapter> = lazy {
        DocumentCategoryAdapter(
            documentSelectionListener,
        )
    }
    val documentSelectionListener: DocumentsViewHolder.DocumentsListener =
        object : DocumentsViewHolder.DocumentsListener() {
            // The document is saved first because, when permission must be asked for, the open
            // happens later in PermissionGrantedHandler. If permission is already granted, it
            // opens at once.
            override fun onDocumentSelected(document: DocumentModel) {
                documentModel = document
                permissionsManager.requestPermissionsIfNotGranted(
                    this@DocumentsFragment,
                    PermissionHelper.storagePermissions,
                    onPermissionAlreadyGranted = { viewModel.onDocumentClicked(document = document) },
                )
            }
        }
    /**
     * Reading this before any document was selected throws UninitializedPropertyAccessException.
     */
    lateinit var documentModel: DocumentModel

    /**
     * Toolbar and empty-state lookups elsewhere search these behaviors by exact class. If a
     * behavior is absent, the lookup yields null and that step is silently skipped.
     */
    override fun onInitialize() {
        initializeBehaviors()
    }

    override fun onFragmentVisible() {
        viewModel.logger.trackScreen("documents_listing")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A grant reopens the stored document. A denial with never-ask-again goes to
        // PermissionsDeniedHandler, and rationale checks delegate to the fragment's own
        // shouldShowRequestPermissionRationale.
        PermissionHelper.handleDefaultPermissionResult(
            permissionRequestHelper = permissionsManager,
            data = PermissionHelper.PermissionsData(
                requestCode = requestCode,
                permissions = PermissionHelper.storagePermissions,
                permissionsToCheck = permissions,
                grantResults = grantResults,
            ),
            onGranted = PermissionGrantedHandler(this),
            onDeniedWithNeverAskAgain = PermissionsDeniedHandler(this),
            shouldShowRequestPermissionRationale = RationaleChecker(this),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupLiveData()
        with(binding.baseRecyclerList) {
            // AdapterProvider makes the recycler use the same adapter that DocumentsObserver
            // submits lists to. RecyclerSetup then adds the sticky-header decoration.
            attachAdapter(
                adapterProducer = AdapterProvider(this@DocumentsFragment),
                newLayoutManager = LinearLayoutManager(this@DocumentsFragment.context),
                onPostBind = RecyclerSetup(this@DocumentsFragment),
            )
        }
    }

    private fun setupToolbar() {
        // The match uses the exact class, so a ToolbarBehavior subclass would not be found.
        behaviors.behaviors
            .firstOrNull { it::class == ToolbarBehavior::class }
            ?.let { it as ToolbarBehavior }
            ?.run {
                setTitle(stringProvider.getString(R.string.documents_title))
                setNavigationIcon(
                    listener = DrataZaClickListener(this@DocumentsFragment, 3),
                )
            }
    }

    private fun initializeBehaviors() = with(behaviors) {
        addToolbarBehavior()
        addSnackbarBehavior()
        addEmptyStateBehavior()
    }

    private fun setupLiveData() = with(viewModel) {
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not stack duplicate observers. The kinds are: 0 for uiState, 1 for
        // loadingState, 2 for the item list and 3 for the train-ticket warning.
        uiState.observe(
            viewLifecycleOwner,
            DocumentsObserver(
                fragment = this@DocumentsFragment,
                kind = 0,
            ),
        )
        loadingState.observe(
            viewLifecycleOwner,
            DocumentsObserver(
                fragment = this@DocumentsFragment,
                kind = 1,
            ),
        )
        lazyItems.value.observe(
            viewLifecycleOwner,
            DocumentsObserver(
                fragment = this@DocumentsFragment,
                kind = 2,
            ),
        )
        trainTicketWarning.observe(
            viewLifecycleOwner,
            DocumentsObserver(
                fragment = this@DocumentsFragment,
                kind = 3,
            ),
        )
    }

    companion object {
        /**
         * Passes the denied permissions and OptOutDialogAction to runIfAllPermissionsGranted,
         * which decides whether that dialog appears.
         */
        internal class PermissionsDeniedHandler(private val fragment: DocumentsFragment) :
            Function1<Array<String>, Unit> {
            override fun invoke(
                permissions: Array<String>,
            ) = fragment.permissionsManager.runIfAllPermissionsGranted(
                permissions = permissions,
                action = OptOutDialogAction(fragment),
            )
        }

        private class PermissionGrantedHandler(private val fragment: DocumentsFragment) :
            Function0<Unit> {
            /**
             * Reads documentModel at grant time, so it opens the most recently selected document.
             */
            override fun invoke() {
                fragment.viewModel.onDocumentClicked(
                    document = fragment.documentModel,
                )
            }
        }

        private class RationaleChecker(private val fragment: DocumentsFragment) :
            Function1<String, Boolean> {
            override fun invoke(
                permission: String,
            ) = fragment.shouldShowRequestPermissionRationale(
                permission,
            )
        }

        private object PermissionsManagerFactory : Function0<PermissionHelper> {
            override fun invoke() = PermissionHelper(
                prefs = AuthModule.providePreferenceStore(),
            )
        }

        private object ViewBinder : Function1<View, DocumentsFragmentBinding> {
            override fun invoke(p1: View) = DocumentsFragmentBinding.bind(p1)
        }
    }
}
