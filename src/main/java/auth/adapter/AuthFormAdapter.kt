/*
 * Builds the authentication form list. getItemViewType reports each model's modelType,
 * onCreateViewHolder turns that number into a view holder inflated from a matching layout, and
 * onBindViewHolder hands the model at that position, plus the shared listener, to the holder. List
 * diffs come from ViewModelDiffCallback.instance. Its change payloads for edit-text models reach
 * the payload overload and are applied through onBindPayloads instead of a full bind. Types not
 * mapped here fall back to the base adapter.
 */
package auth.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BaseRecyclerAdapter
import com.valraren.tda.R
import com.valraren.tda.landetec.extensions.inflateWithContext
import com.valraren.tda.landetec.ui.viewholders.AuthDropdownViewHolder
import com.valraren.tda.landetec.ui.viewholders.BaseViewHolder
import com.valraren.tda.landetec.ui.viewholders.DescriptionViewHolder
import com.valraren.tda.landetec.ui.viewholders.ListHeaderSubTitleViewHolder
import com.valraren.tda.landetec.ui.viewholders.SalutationDropdownViewHolder
import com.valraren.tda.landetec.ui.viewholders.SecondaryTitleViewHolder
import com.valraren.tda.landetec.ui.viewholders.SeparatorViewHolder
import com.valraren.tda.landetec.ui.viewholders.TertiaryButtonViewHolder
import com.valraren.tda.landetec.ui.viewholders.TitleViewHolder
import com.valraren.tda.landetec.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.auth.adapters.viewholders.AuthBaseViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.AuthDateFieldViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.AuthEditTextViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.FacebookLoginViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.FormNotificationViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.GoogleLoginViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.LinkCtaViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.PrimaryButtonViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.SocialSeparatorViewHolder

/**
 * The context is passed only to the date field holders, while the listener is given to every
 * holder on each bind.
 */
@StabilityInferred(parameters = 0)
class AuthFormAdapter(
    val context: Context,
    val listener: AuthBaseViewHolder.AuthBaseViewHolderListener
) : BaseRecyclerAdapter<BaseViewModel>(ViewModelDiffCallback.instance) {

    // View types are the modelType values of the bound models.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        // Each modelType must map to a holder able to bind that model's class, since the cast
        // below checks only the raw BaseViewHolder type at runtime.
        return when (viewType) {
            2 -> AuthDateFieldViewHolder(
                parent.inflateWithContext(R.layout.authentication_viewholder_auth_date_field), context
            )
            3 -> AuthDropdownViewHolder(parent.inflateWithContext(R.layout.authentication_viewholder_dropdown))
            4 -> AuthEditTextViewHolder(
                parent.inflateWithContext(R.layout.authentication_viewholder_auth_edit_text_input)
            )
            // Types 2 and 5 share AuthDateFieldViewHolder but use different layouts, and their
            // distinct view types keep the two from being recycled into each other.
            5 -> AuthDateFieldViewHolder(
                parent.inflateWithContext(R.layout.authentication_viewholder_auth_date_input_field), context
            )
            6 -> SalutationDropdownViewHolder(
                parent.inflateWithContext(R.layout.viewholder_salutation_dropdown)
            )
            1 -> FormNotificationViewHolder(
                parent.inflateWithContext(R.layout.authentication_viewholder_auth_error_view)
            )
            9000 -> LinkCtaViewHolder(
                parent.inflateWithContext(R.layout.authentication_viewholder_auth_text_cta)
            )
            1003 -> TertiaryButtonViewHolder(parent.inflateWithContext(R.layout.viewholder_tertiary_button))
            10010 -> PrimaryButtonViewHolder(parent.inflateWithContext(R.layout.viewholder_primary_button))
            // Types 8000 to 8002 are the Facebook login, Google login and social separator rows.
            8000 -> FacebookLoginViewHolder(
                parent.inflateWithContext(
                    R.layout.authentication_viewholder_auth_facebook
                )
            )
            8001 -> GoogleLoginViewHolder(
                parent.inflateWithContext(
                    R.layout.authentication_viewholder_auth_google
                )
            )
            8002 -> SocialSeparatorViewHolder(parent.inflateWithContext(R.layout.layout_social_separator))
            10007 -> TitleViewHolder(parent.inflateWithContext(R.layout.viewholder_title))
            10008 -> SecondaryTitleViewHolder(parent.inflateWithContext(R.layout.viewholder_secondary_title))
            10001 -> DescriptionViewHolder(parent.inflateWithContext(R.layout.viewholder_description))
            10013 -> ListHeaderSubTitleViewHolder(
                parent.inflateWithContext(
                    R.layout.viewholder_list_header_subtitle
                )
            )
            20007 -> SeparatorViewHolder(parent.inflateWithContext(R.layout.viewholder_simple_separator))
            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.onBind(currentList[position], listener)
    }

    /**
     * With no payloads, the superclass overload handles a full bind. Otherwise the holder gets
     * every payload collected for this position and updates in place, for example INPUT_VALIDATION
     * when only an edit-text model's isInputValid changed.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            holder.onBindPayloads(
                currentList[position],
                listener,
                payloads
            )
        }
    }

    /**
     * This number also feeds areItemsTheSame, so a model whose modelType changes is treated as a
     * new item, not an update.
     */
    override fun getItemViewType(position: Int): Int {
        return currentList[position].modelType
    }
}
