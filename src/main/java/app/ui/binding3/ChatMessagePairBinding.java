/*
 * Holds two chat message views supplied by the caller; there is no container field, so getRoot
 * returns the first message view and the second is reached only through its own field.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.landetec.ui.views.TdaChatMessageView;

public final class ChatMessagePairBinding implements ViewBinding {
    @NonNull
    public final TdaChatMessageView firstMessage;
    @NonNull
    public final TdaChatMessageView secondMessage;

    public ChatMessagePairBinding(@NonNull TdaChatMessageView firstMessage, @NonNull TdaChatMessageView secondMessage) {
        this.firstMessage = firstMessage;
        this.secondMessage = secondMessage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.firstMessage;
    }
}
