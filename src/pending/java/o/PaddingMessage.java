/*
 * Protocol-buffer style message that holds left and right padding integers plus two growable lists
 * of float padding values, built on the lite base class zzec. A shared DEFAULT_INSTANCE is
 * registered with the base class at class load and serves as the prototype from which newBuilder
 * obtains builders. The static setters store a value and also record a presence bit in bitField0_.
 * The add methods append floats to a list, first copying the list through zzM when zzc reports it
 * cannot be written. zzg answers numbered requests from the base class.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzeh;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class PaddingMessage extends zzec implements zzfm {
    static final PaddingMessage DEFAULT_INSTANCE;
    int bitField0_;
    int paddingLeft_;
    zzeh leftPaddingValues_;
    int paddingRight_;
    zzeh rightPaddingValues_;
    private int reservedInt1_;
    private int reservedInt2_;

    static {
        DEFAULT_INSTANCE = new PaddingMessage();
        // Registration runs after DEFAULT_INSTANCE is assigned, so the base class receives the
        // finished instance.
        zzec.zzS(PaddingMessage.class, DEFAULT_INSTANCE);
    }

    private PaddingMessage() {
        super();
        // Both lists start from zzL; the add methods replace a list with a writable copy before
        // appending when needed.
        this.leftPaddingValues_ = zzec.zzL();
        this.rightPaddingValues_ = zzec.zzL();
    }

    static void addRightPaddingValue(PaddingMessage message, float value) {
        zzeh values = message.rightPaddingValues_;
        // copy the list before the first write if it is still immutable
        if (!values.zzc()) {
            message.rightPaddingValues_ = zzec.zzM(values);
        }
        message.rightPaddingValues_.zzg(value);
    }

    static void addLeftPaddingValue(PaddingMessage message, float value) {
        zzeh values = message.leftPaddingValues_;
        // copy the list before the first write if it is still immutable
        if (!values.zzc()) {
            message.leftPaddingValues_ = zzec.zzM(values);
        }
        message.leftPaddingValues_.zzg(value);
    }

    public static PaddingMessageBuilder newBuilder() {
        // The builder comes from the shared default instance through zzF and is cast to
        // PaddingMessageBuilder.
        return (PaddingMessageBuilder) PaddingMessage.DEFAULT_INSTANCE.zzF();
    }

    @Override
    public final Object zzg(int method, Object firstArg, Object secondArg) {
        Object result;
        // Request 4 creates an empty message, 5 a builder, and 6 returns the shared default;
        // numbers not listed, such as 2 or 7, yield null.
        switch (method) {
            case 1:
                result = Byte.valueOf((byte) 1);
                break;
            case 3:
                result = PaddingMessage.zzR(PaddingMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
                break;
            case 4:
                result = new PaddingMessage();
                break;
            case 5:
                result = new PaddingMessageBuilder((byte) 0);
                break;
            case 6:
                result = PaddingMessage.DEFAULT_INSTANCE;
                break;
            default:
                result = null;
        }
        return result;
    }

    static void setPaddingRight(PaddingMessage message, int value) {
        // Example: calling setPaddingLeft and then setPaddingRight leaves bitField0_ at 1 | 2 = 3.
        // This marks both fields as set, even if a stored value is 0.
        message.bitField0_ |= 2;
        message.paddingRight_ = value;
    }

    static void setPaddingLeft(PaddingMessage message, int value) {
        message.bitField0_ |= 1;
        message.paddingLeft_ = value;
    }
}
