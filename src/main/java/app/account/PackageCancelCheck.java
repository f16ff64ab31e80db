/*
 * Wraps a package type, a nullable status id and a kind in a raw Callable whose call() returns a
 * Boolean, so callers cast the result. The result is TRUE for any package type other than
 * UNSUPPORTED. For UNSUPPORTED it is TRUE only when the status matches the CANCELLED status id.
 */
package app.account;

import com.valraren.tda.data.models.Status;
import com.valraren.tda.data.models.booking.PackageType;

import java.util.concurrent.Callable;

public final class PackageCancelCheck implements Callable {
    public final Integer cancelPackageStatus;
    public final int kind;
    public final PackageType packageDataType;

    public PackageCancelCheck(PackageType packageType, Integer status, int kind) {
        this.kind = kind;
        this.packageDataType = packageType;
        this.cancelPackageStatus = status;
    }

    @Override
    public final Object call() {
        int cancelledStatusId;
        int kind = this.kind;
        Integer cancelPackageStatus = this.cancelPackageStatus;
        PackageType packageDataType = this.packageDataType;
        boolean result = false;
        switch (kind) {
            case 0:
                if (packageDataType != PackageType.UNSUPPORTED) {
                    return Boolean.TRUE;
                }
                cancelledStatusId = Status.CANCELLED.getStatusId();
                // A null status counts as not cancelled, and intValue() compares the numbers
                // rather than Integer identity. Example: UNSUPPORTED with status 5 gives TRUE only
                // when CANCELLED's id is 5.
                if (cancelPackageStatus != null && cancelPackageStatus.intValue() == cancelledStatusId) {
                    result = true;
                }
                return Boolean.valueOf(result);
            default:
                if (packageDataType != PackageType.UNSUPPORTED) {
                    return Boolean.TRUE;
                }
                cancelledStatusId = Status.CANCELLED.getStatusId();
                if (cancelPackageStatus != null && cancelPackageStatus.intValue() == cancelledStatusId) {
                    result = true;
                }
                return Boolean.valueOf(result);
        }
    }
}
