/*
 * Inflates a panel with a label and four buttons and reports which z-order move the user tapped.
 * Each button uses this view as its click listener. onClick maps the clicked button to one
 * AnnotationZIndexMove value and passes it, with this view, to the MoveListener given at
 * construction. Min, max and suggested heights all equal the measured height, so the panel asks
 * for one fixed height. Controller binding and show/hide callbacks do nothing, and view state
 * restoration is off.
 */
package o;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pspdfkit.annotations.AnnotationZIndexMove;
import com.pspdfkit.internal.pk;
import com.prirero.watkins.R;

public class copyCurrentStructure extends FrameLayout
    implements isEnabled, android.view.View.OnClickListener
{
    public static interface MoveListener
    {

        public abstract void onMoveExecuted(copyCurrentStructure view, AnnotationZIndexMove move);
    }


    public final ImageButton moveBackwardButton;
    public final ImageButton moveForwardButton;
    private final MoveListener listener;
    public final ImageButton moveToBackButton;
    public final ImageButton moveToFrontButton;

    @Override
    public int getPropertyInspectorMaxHeight()
    {
        return getMeasuredHeight();
    }

    @Override
    public int getPropertyInspectorMinHeight()
    {
        return getMeasuredHeight();
    }

    @Override
    public int getSuggestedHeight()
    {
        return getMeasuredHeight();
    }

    @Override
    public void onClick(View view)
    {
        // A null listener is allowed; clicks are then ignored.
        if (listener == null)
        {
            return;
        }
        // View does not override equals, so this is an identity test. A view that is none of the
        // four buttons triggers no call.
        if (moveToFrontButton.equals(view))
        {
            listener.onMoveExecuted(this, AnnotationZIndexMove.MOVE_TO_FRONT);
            return;
        }
        if (moveForwardButton.equals(view))
        {
            listener.onMoveExecuted(this, AnnotationZIndexMove.MOVE_FORWARD);
            return;
        }
        if (moveBackwardButton.equals(view))
        {
            listener.onMoveExecuted(this, AnnotationZIndexMove.MOVE_BACKWARD);
            return;
        }
        if (moveToBackButton.equals(view))
        {
            listener.onMoveExecuted(this, AnnotationZIndexMove.MOVE_TO_BACK);
            return;
        } else
        {
            return;
        }
    }

    @Override
    public void bindController(getRootValueSeparator controller)
    {
    }

    @Override
    public View getView()
    {
        return this;
    }

    @Override
    public boolean isViewStateRestorationEnabled()
    {
        return false;
    }

    @Override
    public void onHidden()
    {
    }

    @Override
    public void onShown()
    {
    }

    @Override
    public void unbindController()
    {
    }

    public copyCurrentStructure(Context context, String s, MoveListener moveListener)
    {
        super(context);
        listener = moveListener;
        pk pk1 = pk.a(getContext());
        // inflate with a root returns that root, so the minimum height from pk1.c() applies to
        // this panel itself.
        FrameLayout.inflate(getContext(), 2131624342, this).setMinimumHeight(pk1.c());
        TextView label = (TextView)findViewById(R.id.pspdf__label);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so pk1.f() is taken as raw pixels.
        label.setTextSize(0, pk1.f());
        label.setTextColor(pk1.e());
        label.setText(s);
        // Buttons are looked up only after inflation; before it, findViewById would find nothing.
        moveToFrontButton = (ImageButton)findViewById(R.id.pspdf__move_to_front);
        moveToFrontButton.setOnClickListener(this);
        moveForwardButton = (ImageButton)findViewById(R.id.pspdf__move_forward);
        moveForwardButton.setOnClickListener(this);
        moveBackwardButton = (ImageButton)findViewById(R.id.pspdf__move_backward);
        moveBackwardButton.setOnClickListener(this);
        moveToBackButton = (ImageButton)findViewById(R.id.pspdf__move_to_back);
        moveToBackButton.setOnClickListener(this);
    }
}
