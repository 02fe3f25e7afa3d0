/*
 * Sets up an OpenGL ES 2.0 quad with a direct native-order float buffer of vertices and an
 * identity MVP matrix. Static helpers compile a shader and turn a pending GL error into an
 * exception.
 */
package o;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class GlQuad {
    /**
     * Twenty floats read as four groups of five, so the buffer below is 20 << 2 = 80 bytes, four
     * bytes per float.
     */
    private static final float[] QUAD_VERTICES = {-1.0f, -1.0f, 0.0f, 0.0f, 0.0f, 1.0f, -1.0f, 0.0f, 1.0f, 0.0f, -1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f};
    int positionHandle;
    int programHandle;
    int state = 0;
    int mvpMatrixHandle = 0;
    int textureHandle = 0;
    int texCoordHandle = 0;
    float[] modelMatrix = new float[16];
    float[] mvpMatrix = new float[16];
    FloatBuffer vertexBuffer = ByteBuffer.allocateDirect(QUAD_VERTICES.length << 2).order(ByteOrder.nativeOrder()).asFloatBuffer();
    int programId = -12345;

    public GlQuad(int i) {
        this.state = 0;
        ((Buffer) this.vertexBuffer.put(QUAD_VERTICES)).position(0);
        Matrix.setIdentityM(this.mvpMatrix, 0);
    }

    static int compileShader(int i, String str) {
        int glCreateShader = GLES20.glCreateShader(i);
        checkGlError("glCreateShader type=" + i);
        GLES20.glShaderSource(glCreateShader, str);
        GLES20.glCompileShader(glCreateShader);
        int[] iArr = new int[1];
        // A zero status means compilation failed: the shader is deleted and 0 is returned, so
        // callers must treat 0 as failure.
        GLES20.glGetShaderiv(glCreateShader, 35713, iArr, 0);
        if (iArr[0] == 0) {
            GLES20.glDeleteShader(glCreateShader);
            return 0;
        }
        return glCreateShader;
    }

    public static void checkGlError(String str) {
        int glGetError = GLES20.glGetError();
        if (glGetError != 0) {
            // The message names the step that failed, so a single check after each GL call
            // pinpoints the call.
            throw new RuntimeException(str + ": glError " + glGetError);
        }
    }
}
