/*
 * Shows a list of options in a bottom sheet and reports the tapped one to the parent fragment.
 * Factory.newInstance packs the model, the options and the request code into the arguments bundle.
 * onViewCreated loads the options into the adapter. A tap goes from OptionViewHolder through the
 * adapter's callback to onOptionChosen, which reads the model and request code back from the same
 * bundle. The adapter and layout manager live with the fragment, while the binding lives with the
 * current view.
 */
package com.valraren.tda.landetec.ui.bottomsheetoptions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.valraren.tda.R
import com.valraren.tda.R.id as ViewIds
import com.valraren.tda.landetec.extensions.init
import com.valraren.tda.landetec.extensions.setContentDescriptionRes
import com.valraren.tda.core.di.resources.ResourceHolder
import com.valraren.tda.databinding.BottomSheetOptionsBinding
import com.valraren.utils.DeviceInfoUtils

/**
 * Class implementation bottom sheet showing options with possibility to get chosen option
 * with ActivityResult.
 * */
@SuppressLint("NotifyDataSetChanged")
class BottomSheetOptionsFragment : BottomSheetDialogFragment() {

    /**
     * Binds the root by hand, looking up header first and then rv_options. id tracks the lookup in
     * progress, so the exception names the first missing view. The root must be a ConstraintLayout
     * or the cast fails. On view destruction, the fragment-scoped adapter is detached from the
     * outgoing RecyclerView.
     */
    private val binding: BottomSheetOptionsBinding by viewBinding(
        viewBinder = binder@{
            var id = ViewIds.header
            val header = ViewBindings.findChildViewById<MaterialTextView>(it, ViewIds.header)
            if (header != null) {
                id = ViewIds.rv_options
                val rvOptions = ViewBindings.findChildViewById<RecyclerView>(it, ViewIds.rv_options)
                if (rvOptions != null) {
                    return@binder BottomSheetOptionsBinding(it as ConstraintLayout, header, rvOptions)
                }
            }
            throw NullPointerException("Missing required view with ID: " + it.resources.getResourceName(id))
        },
        onViewDestroyed = { recyclerView.adapter = null },
    )
    private val recyclerView
        get() = binding.rvOptions

    /**
     * Created once per fragment on first access, so the same instance is reused if the view is
     * recreated.
     */
    private val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(context) }
    private val adapter: OptionsAdapter by lazy { OptionsAdapter(onOptionChosen = ::onOptionChosen) }
    private val optionsAdapter
        get() = adapter

    private val stringProvider by lazy { ResourceHolder.stringProvider }

    override fun onResume() {
        super.onResume()
        // Limits the bottom sheet width to dimen_360
        val tabletWidth = resources.getDimension(R.dimen.dimen_360)
        // Width is the smaller of the screen width and dimen_360 in pixels. For example, with
        // dimen_360 at 720 px, a 1080 px screen gives 720 and a 600 px screen gives 600. Height is
        // the full screen height, and nothing changes when the metrics are null.
        DeviceInfoUtils.getDisplayMetrics(context = requireContext())?.let {
            dialog?.window?.setLayout(
                (if (it.widthPixels < tabletWidth) it.widthPixels else tabletWidth.toInt()),
                it.heightPixels,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.init({ layoutManager }, { optionsAdapter }) {
            addItemDecoration(SpacingItemDecoration(requireContext()))
        }
        binding.header.text = stringProvider.getString(R.string.complaints_file_picker_select_option)
        binding.header.setContentDescriptionRes(R.string.bottom_sheet_header)
        // A missing or non-ArrayList argument leaves the adapter with its empty list, and the
        // elements themselves are not type-checked.
        @Suppress("UNCHECKED_CAST")
        val options = arguments?.getSerializable("options") as? ArrayList<BottomSheetOption>
        options?.let {
            // Assigning options does not notify the adapter, so the full refresh is needed for
            // rows to appear.
            optionsAdapter.options = options
            optionsAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.bottom_sheet_options, container, false)

    /**
     * Handle click on one of options.
     * */
    private fun onOptionChosen(option: BottomSheetOption) {
        val model = arguments?.getParcelable<Parcelable>("model")
        // With no arguments, nothing is sent and the sheet stays open; a missing req_code reads as
        // 0.
        arguments?.let { bundle ->
            val reqCode = bundle.getInt("req_code")
            val intent = Intent()
            intent.putExtra("resp_model", model)
            intent.putExtra(RESP_KEY_OPTION, option)
            // The parent is the caller because showBottomSheetOptions uses its
            // childFragmentManager. With no parent, the sheet is dismissed without a result.
            parentFragment?.onActivityResult(reqCode, Activity.RESULT_OK, intent)
            dismiss()
        }
    }

    /**
     * Factory to get new instance of bottom sheet options fragment with required parameters.
     * */
    companion object Factory {
        fun newInstance(
            model: Parcelable?,
            options: List<BottomSheetOption>,
            reqCode: Int,
        ): BottomSheetOptionsFragment = BottomSheetOptionsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("model", model)
                // Copied into an ArrayList so the list can be stored as a Serializable.
                putSerializable("options", ArrayList(options))
                putInt("req_code", reqCode)
            }
        }
    }

}
