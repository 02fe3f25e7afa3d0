/*
 * Turns a TextElementConfig into calls on a TextElementView, and fills in a default wherever a
 * field is missing or out of range. setup rejects a null config, then runs seven steps in a fixed
 * order. Each step reads one config field and passes either that value or a fallback to the view.
 * Color parsing goes through a ThemeHelper, which starts as the shared instance and can be
 * replaced through setThemeHelper.
 */
package com.prirero.android.cardblock.elements.text;

import android.graphics.Color;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;
import com.prirero.android.helpers.ThemeHelper;

import util.LogUtil;

public class TextElementPresenterImpl implements TextElementContract.TextElementPresenter {
    public static final int TEXT_DEFAULT_SIZE_SP = 14;
    public static final String TEXT_DEFAULT_GRAY_COLOR = "#808080";

    public static final int CONTAINER_LEFT_MARGIN_DP = 8;
    public static final int CONTAINER_TOP_MARGIN_DP = 8;
    public static final int CONTAINER_RIGHT_MARGIN_DP = 8;
    public static final int CONTAINER_BOTTOM_MARGIN_DP = 8;

    public static final CardElementPosition TEXT_DEFAULT_ALIGNMENT = CardElementPosition.LEFT;

    private TextElementContract.TextElementView textElementView;
    private ThemeHelper themeHelper = ThemeHelper.getInstance();

    public TextElementPresenterImpl(TextElementContract.TextElementView textElementView) {
        this.textElementView = textElementView;
    }

    @Override
    public void setup(TextElementConfig config) {
        // A null config fails before any view setter is called, so the view is never left partly
        // configured.
        if (config == null) {
            throw new RuntimeException("Text element config is NULL!");
        }

        setupText(config);
        setupTextSize(config);
        setupTextColor(config);
        setupTextStyle(config);
        setupTextMargin(config);
        setupTextAlignment(config);
        setupMaxLines(config);
    }

    public void setupText(TextElementConfig config) {
        String text = config.getText();

        // Empty text is handled like null: the element is disabled and a warning is logged. The
        // later steps still run, so the view receives size, color, style and margins even when no
        // text will be shown.
        if (text != null && !text.isEmpty()) {
            textElementView.enableText();
            textElementView.setText(text);
        } else {
            textElementView.disableText();

            showWarningLog("Block-Card: Text element configuration is missing, disable it");
        }
    }

    public void setupTextSize(TextElementConfig config) {
        Integer textSize = config.getSize();

        // A zero or negative size falls back to the default. For example, a size of -3 results in
        // setSize(14).
        if (textSize != null && textSize > 0) {
            textElementView.setSize(textSize);
        } else {
            textElementView.setSize(TEXT_DEFAULT_SIZE_SP);
        }
    }

    public void setupTextColor(TextElementConfig config) {
        String color = config.getColor();

        if (color != null && !color.isEmpty()) {
            // A non-empty string that the helper cannot parse still ends as gray, because gray is
            // passed in as the fallback.
            int textColor = themeHelper.parseColorOrDefault(
                    color,
                    Color.parseColor(TEXT_DEFAULT_GRAY_COLOR)
            );
            textElementView.setColor(textColor);
        } else {
            textElementView.setColor(Color.parseColor(TEXT_DEFAULT_GRAY_COLOR));
        }
    }

    public void setupTextStyle(TextElementConfig config) {
        String style = config.getStyle();
        if (style != null && !style.isEmpty()) {
            textElementView.setStyle(TextElementStyleType.fromString(style));
        } else {
            // A missing or empty style gives NORMAL, so the view's style switch always gets a
            // value from this path.
            textElementView.setStyle(TextElementStyleType.NORMAL);
        }
    }

    public void setupTextMargin(TextElementConfig config) {
        CardElementMargin cardElementMargin = config.getCardElementMargin();

        // Each side defaults to 8 dp. The view converts dp to pixels when it applies them.
        Integer leftMargin = CONTAINER_LEFT_MARGIN_DP;
        Integer topMargin = CONTAINER_TOP_MARGIN_DP;
        Integer rightMargin = CONTAINER_RIGHT_MARGIN_DP;
        Integer bottomMargin = CONTAINER_BOTTOM_MARGIN_DP;

        // A margin object from the config is filled in place, so the config's own object keeps
        // these defaults afterward. Only null sides are changed. For example, left=16 with the
        // other sides null becomes 16, 8, 8, 8.
        if (cardElementMargin != null) {
            if (cardElementMargin.getLeftMargin() == null) {
                cardElementMargin.setLeftMargin(leftMargin);
            }
            if (cardElementMargin.getTopMargin() == null) {
                cardElementMargin.setTopMargin(topMargin);
            }
            if (cardElementMargin.getRightMargin() == null) {
                cardElementMargin.setRightMargin(rightMargin);
            }
            if (cardElementMargin.getBottomMargin() == null) {
                cardElementMargin.setBottomMargin(bottomMargin);
            }
        } else {
            // With no margin object at all, a new one with all four sides set to 8 dp is built.
            // The view therefore always receives a non-null margin from setup.
            cardElementMargin = new CardElementMargin();
            cardElementMargin.setLeftMargin(leftMargin);
            cardElementMargin.setTopMargin(topMargin);
            cardElementMargin.setRightMargin(rightMargin);
            cardElementMargin.setBottomMargin(bottomMargin);
        }


        textElementView.setMargin(cardElementMargin);
    }

    public void setupTextAlignment(TextElementConfig config) {
        String alignment = config.getAlignment();

        // A non-empty alignment string is passed to CardElementPosition.fromString. A missing or
        // empty one gives LEFT.
        if (alignment != null && !alignment.isEmpty()) {
            textElementView.setAlignment(CardElementPosition.fromString(alignment));
        } else {
            textElementView.setAlignment(TEXT_DEFAULT_ALIGNMENT);
        }
    }

    public void setupMaxLines(TextElementConfig config) {
        Integer maxLines = config.getMaxNumOfLines();

        // A missing or non-positive value makes no call, so the view keeps whatever limit it
        // already holds.
        if (maxLines != null && maxLines > 0) {
            textElementView.setMaxNumOfLines(maxLines);
        }
    }

    public void showWarningLog(String message) {
        LogUtil.warn(message);
    }

    /**
     * Replaces the helper used by setupTextColor. It only affects colors if it is called before
     * setup.
     */
    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }
}
