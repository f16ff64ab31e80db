/*
 * Holds an update notice that the server sends as an error body. Jackson reads the JSON object
 * under the root name "error" into the annotated private fields, and the getters expose them to
 * the NetworkError and UpdateData contracts. The call-to-action getters read through the nested
 * CallToAction and give null when it or its field is absent. versionWhenReceived, set through its
 * setter, is what isUserStillOnOldVersion compares against. Equality covers every field, while the
 * hash uses a subset.
 */
package app.network.client2;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.valraren.network.models.error.NetworkError;
import com.valraren.network.models.response.common.cta.simplecta.CallToAction;
import com.valraren.network.models.update.UpdateData;
import com.valraren.network.models.update.UpdateType;

import java.net.HttpURLConnection;
import java.util.Objects;

/**
 * Error payload from the server that describes an app update.
 */
@JsonRootName("error")
public class UpdateError implements NetworkError, UpdateData {

    /**
     * Constructor without arguments that Jackson can call before it fills the fields; status stays
     * 0 until the JSON sets it.
     */
    public UpdateError() {
    }

    /**
     * Creates an error with the placeholder status -2.
     *
     * @param ignored not used
     */
    public UpdateError(final int ignored) {
        this.status = -2;
    }

    /**
     * Compared against HTTP status codes by isNotModified and isNotFound.
     */
    @JsonProperty("status")
    private int status;
    @JsonProperty("code")
    private int code;

    @JsonProperty("title")
    private String title;

    @JsonProperty("subTitle")
    private String subTitle;

    @JsonProperty("message")
    private String message;

    @JsonProperty("cta")
    private CallToAction cta;

    @JsonProperty("ctaLabel")
    private String ctaLabel;

    @JsonProperty("appStoreLink")
    private String appStoreLink;

    @JsonProperty("wipeCustomerData")
    private boolean wipeCustomerData;

    @JsonProperty("ctaLabelUpdate")
    private String ctaLabelUpdate;

    @JsonProperty("ctaLabelLater")
    private String ctaLabelLater;

    /**
     * Null when the JSON has no type; isEmpty then reports true and isCritical reports false.
     */
    @JsonProperty("type")
    @Nullable
    private UpdateType updateType;

    /**
     * Public and unannotated, unlike the JSON properties above; null means no version was
     * recorded.
     */
    public Integer versionWhenReceived;

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UpdateError)) {
            return false;
        }
        final UpdateError other = (UpdateError) o;
        // updateType is compared with == because enum constants are singletons; the other
        // references use Objects.equals, so two nulls count as equal.
        return status == other.status
                && code == other.code
                && wipeCustomerData == other.wipeCustomerData
                && updateType == other.updateType
                && Objects.equals(title, other.title)
                && Objects.equals(subTitle, other.subTitle)
                && Objects.equals(message, other.message)
                && Objects.equals(cta, other.cta)
                && Objects.equals(ctaLabel, other.ctaLabel)
                && Objects.equals(appStoreLink, other.appStoreLink)
                && Objects.equals(ctaLabelUpdate, other.ctaLabelUpdate)
                && Objects.equals(ctaLabelLater, other.ctaLabelLater)
                && Objects.equals(versionWhenReceived, other.versionWhenReceived);
    }

    @Override
    public final int hashCode() {
        // Uses only status, updateType, code, the text fields and cta, which keeps the hashes of
        // equal objects equal, because equals checks all of these and more.
        int result = status;
        result = 31 * result + (updateType != null ? updateType.hashCode() : 0);
        result = 31 * result + code;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (cta != null ? cta.hashCode() : 0);
        result = 31 * result + (ctaLabel != null ? ctaLabel.hashCode() : 0);
        result = 31 * result + (appStoreLink != null ? appStoreLink.hashCode() : 0);
        return result;
    }

    /**
     * Validate whether the user is still on the errored version or has advanced past it.
     *
     * @param version number to check
     * @return true if no version was recorded or it matches, false otherwise
     */
    @Override
    public final boolean isUserStillOnOldVersion(final int version) {
        // Example: with versionWhenReceived set to 12, version 12 gives true and 13 gives false;
        // when it is null, any version gives true.
        return (null == versionWhenReceived || version == versionWhenReceived);
    }

    @Override
    @Nullable
    public final String getCtaTitle() {
        // Null when cta is absent or has no title; the other two cta getters follow the same
        // pattern.
        return (null != cta && null != cta.getTitle()) ? cta.getTitle() : null;
    }

    @Override
    @Nullable
    public final String getCtaType() {
        return (null != cta && null != cta.getType()) ? cta.getType() : null;
    }

    @Override
    @Nullable
    public final String getCtaUrl() {
        return (null != cta && null != cta.getTarget()) ? cta.getTarget() : null;
    }

    /**
     * Check whether the contents of the error were loaded.
     *
     * @return true if not loaded, otherwise false
     */
    @Override
    public final boolean isEmpty() {
        // True as soon as any one of type, title or app store link is missing or empty; for
        // example, a payload with a type and a link but an empty title still counts as empty.
        // Other fields are not checked.
        return null == updateType ||
                updateType.name().isEmpty() ||
                null == title ||
                title.isEmpty() ||
                null == appStoreLink ||
                appStoreLink.isEmpty();
    }

    /**
     * Is the update type indicated to be critical.
     *
     * @return true if critical, false otherwise
     */
    @Override
    public final boolean isCritical() {
        // The null check comes first, so a missing type counts as not critical instead of
        // throwing.
        return null != updateType && updateType.equals(UpdateType.CRITICAL);
    }

    @Override
    @Nullable
    public final UpdateType getUpdateType() {
        return updateType;
    }

    @Override
    public final boolean isNotModified() {
        // Matches 304; the -2 status set by the int constructor matches neither this nor the 404
        // check.
        return status == HttpURLConnection.HTTP_NOT_MODIFIED;
    }

    @Override
    public final boolean isNotFound() {
        return status == HttpURLConnection.HTTP_NOT_FOUND;
    }

    @Override
    public final boolean isWipeCustomerData() {
        return wipeCustomerData;
    }

    @Override
    public final NetworkError getBodyError() {
        // Always null; this object is itself the error and carries no nested body error.
        return null;
    }

    @Override
    public final String getLink() {
        // Returns the same field as getAppStoreLink.
        return appStoreLink;
    }

    @Override
    public final String getAppStoreLink() {
        return appStoreLink;
    }

    @Override
    public final int getCode() {
        return code;
    }

    @Override
    public final String getCtaLabel() {
        return ctaLabel;
    }

    @Override
    public final String getCtaLabelLater() {
        return ctaLabelLater;
    }

    @Override
    public final String getCtaLabelUpdate() {
        return ctaLabelUpdate;
    }

    @Override
    public final String getMessage() {
        return message;
    }

    @Override
    public final int getStatus() {
        return status;
    }

    @Override
    public final String getSubTitle() {
        return subTitle;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final Integer getVersionWhenReceived() {
        return versionWhenReceived;
    }

    @Override
    public final void setVersionWhenReceived(final Integer versionWhenReceived) {
        this.versionWhenReceived = versionWhenReceived;
    }
}
