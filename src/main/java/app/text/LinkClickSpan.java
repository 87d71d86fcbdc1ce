/*
 * A clickable span that, on click, turns its own text range into screen coordinates and passes a
 * point to the subclass's onLinkClicked. The y value is the on-screen bottom of the span's first
 * line and is also kept in lineBottom. The x value is the horizontal midpoint for a span on one
 * line, or its left edge when the span wraps. It also turns off the underline that ClickableSpan
 * draws by default.
 */
package app.text;

import android.graphics.Rect;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class LinkClickSpan extends ClickableSpan {
    /**
     * Stays -1 until the first click, then holds the last reported line bottom in screen pixels.
     */
    public int lineBottom = -1;

    public abstract void onLinkClicked(TextView textView, int xPos, int yPos);

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        // The span assumes it sits in a TextView; a click delivered from any other view throws
        // ClassCastException.
        TextView textView = (TextView) view;
        Rect rect = new Rect();
        CharSequence text = textView.getText();
        Intrinsics.checkNotNullExpressionValue(text, "parentTextView.text");
        Spannable spannedText = AppUtils.toSpannable(text);
        Layout textViewLayout = textView.getLayout();
        double startOffsetOfClickedText = spannedText.getSpanStart(this);
        double endOffsetOfClickedText = spannedText.getSpanEnd(this);
        double startXCoordinatesOfClickedText = textViewLayout.getPrimaryHorizontal((int) startOffsetOfClickedText);
        double endXCoordinatesOfClickedText = textViewLayout.getPrimaryHorizontal((int) endOffsetOfClickedText);

        //check on which line the clicked span is
        int startLineOfClickedText = textViewLayout.getLineForOffset((int) startOffsetOfClickedText);
        int endLineOfClickedText = textViewLayout.getLineForOffset((int) endOffsetOfClickedText);
        // When the span wraps, its end x is measured on another line, so a midpoint of start and
        // end would be meaningless.
        boolean isMultilineSpan = startLineOfClickedText != endLineOfClickedText;

        //get bounds of the line on which it is clicked
        textViewLayout.getLineBounds(startLineOfClickedText, rect);

        //get offsets of textView on the screen
        final int[] locationOfTextViewOnScreen = {0, 0};
        textView.getLocationOnScreen(locationOfTextViewOnScreen);

        // Subtracting scrollY converts layout positions of scrolled text into visible positions.
        int topOffset = locationOfTextViewOnScreen[1] - textView.getScrollY();
        int leftOffset = locationOfTextViewOnScreen[0];

        //adjust x and y locations of clicked span
        double yLocationOfClickedText = topOffset + textView.getCompoundPaddingTop();
        // Line bounds are in layout coordinates; adding the view's screen top plus top padding
        // moves them to the screen.
        rect.top += AppUtils.roundToInt(yLocationOfClickedText);
        rect.bottom += AppUtils.roundToInt(yLocationOfClickedText);

        double xLocationOfClickedTextStart =
                leftOffset + startXCoordinatesOfClickedText +
                        textView.getCompoundPaddingLeft() - textView.getScrollX();
        rect.left += AppUtils.roundToInt(xLocationOfClickedTextStart);
        // Width comes from the start and end x. For example, with screen x 100, padding 16, no
        // scroll, a span from 40 to 120 and a line-bound left of 0, left is 156 and right is 236.
        rect.right = AppUtils.roundToInt(rect.left + endXCoordinatesOfClickedText - startXCoordinatesOfClickedText);

        //x location is the middle of the span's horizontal bounds
        int xLocationOfClickedText = rect.left + rect.right;
        int startX = rect.left;
        // Continuing the example, (156 + 236) / 2 gives 196.
        xLocationOfClickedText /= 2;

        //y location is the bottom of the span's line
        int lineBottomOnScreen = rect.bottom;

        // Multiline spans keep the left edge as the reported x.
        if (!isMultilineSpan)
            startX = xLocationOfClickedText;

        lineBottom = lineBottomOnScreen;
        onLinkClicked(textView, startX, lineBottomOnScreen);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        Intrinsics.checkNotNullParameter(textPaint, "ds");
        textPaint.setUnderlineText(false);
    }
}
