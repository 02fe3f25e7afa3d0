/*
 * Click listener that passes the description and text fixed at construction to the static
 * buildSourceDescription.write on every click.
 */
package o;

import android.view.View;

public final class contentLength
    implements android.view.View.OnClickListener
{

    private buildSourceDescription description;
    private String text;

    @Override
    public final void onClick(View view)
    {
        buildSourceDescription.write(description, text);
    }

    public contentLength(buildSourceDescription sourceDescription, String s)
    {
        description = sourceDescription;
        text = s;
    }
}
