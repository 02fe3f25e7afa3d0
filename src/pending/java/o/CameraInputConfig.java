package o;

import androidx.camera.core.impl.Config;

public interface CameraInputConfig extends ConfigReader {
    /**
     * The data format set for the image input.
     */
    int getInputFormat();

    /** Option: camerax.core.imageInput.inputFormat */
    Config.Option<Integer> inputFormatOption = createInputFormatOption();


    /**
     * Builds the option under key camerax.core.imageInput.inputFormat with value type int and null
     * as the last argument.
     */
    static Config.Option<Integer> createInputFormatOption() {
        return new ConfigOptionImpl<>("camerax.core.imageInput.inputFormat",
                int.class, null);
    }
}
