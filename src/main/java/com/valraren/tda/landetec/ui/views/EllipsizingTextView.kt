/*
 * Draws text cut to its line limit at a word boundary, followed by a styled "more" suffix built
 * once from XML attributes. onTextChanged keeps the uncut text in fullText and sets
 * needsEllipsize, as do setMaxLines and toggle. The next onDraw rebuilds the shortened text from
 * fullText, using test layouts from createWorkingLayout, and sets it while ignoreTextChange is
 * raised so that fullText is not overwritten. limitLinesAfterLayout and toggle change maxLines,
 * and each change leads to a fresh cut on the next draw.
 */
package com.valraren.tda.landetec.ui.views

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.core.di.resources.ResourceHolder

/**
 * A TextView that ellipsizes its text to its maximum line count itself,
 * cutting at word boundaries and appending a styled ellipsis text.
 */
@StabilityInferred(parameters = 0)
class EllipsizingTextView : AppCompatTextView {

    /**
     * Records whether the last recalculation in onDraw appended the ellipsis.
     */
    private var ellipsized: Boolean = false
    /**
     * Set whenever the text or the line limit changes, and cleared once onDraw has recomputed the
     * visible text, so the cut runs once per change and not on every frame.
     */
    private var needsEllipsize: Boolean = false
    /**
     * The text as given by the caller, before any cut; every recalculation starts from it and
     * never from the shortened text shown.
     */
    private lateinit var fullText: CharSequence
    private var ignoreTextChange: Boolean = false
    /**
     * These mirror the values passed to setLineSpacing so that the measuring layouts wrap lines
     * the same way as the real one.
     */
    private var lineSpacingExtra: Float = 0.toFloat()
    private var lineSpacingMultiplier: Float = 1.toFloat()
    internal lateinit var ellipsis: SpannableString
    /**
     * Defaults to the view's text colour at construction, which is used when the colour attribute
     * is absent.
     */
    private var ellipsisColor: Int = currentTextColor
    private var ellipsisTextSize = 0
    private var ellipsisStyle = 0
    private var stringResourceName: String = ""

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @JvmOverloads
    constructor(context: Context, set: AttributeSet?, defStyles: Int) : super(
        context,
        set,
        0
    ) {
        // getIndex yields the styleable position of each attribute actually set in XML, so
        // attributes left out keep the field defaults above.
        val styledAttrs = context.obtainStyledAttributes(set, R.styleable.EllipsizingTextView)

        for (i in 0 until styledAttrs.indexCount) {
            val attr = styledAttrs.getIndex(i)

            when (attr) {
                // ellipsis text resource
                0 -> {

                    stringResourceName = resources.getResourceEntryName(
                        styledAttrs.getResourceId(
                            styledAttrs.getIndex(i),
                            0
                        )
                    )
                }
                // ellipsis colour
                1 -> {
                    ellipsisColor = styledAttrs.getColor(
                        styledAttrs.getIndex(i),
                        currentTextColor
                    )
                }
                // ellipsis text size
                2 -> {
                    ellipsisTextSize = styledAttrs.getDimensionPixelSize(
                        styledAttrs.getIndex(i),
                        0
                    )
                }
                // ellipsis text style
                3 -> {
                    ellipsisStyle = styledAttrs.getInt(styledAttrs.getIndex(i), 0)
                }
            }
        }

        // The suffix is the looked-up text formatted together with a literal "..." through
        // R.string.two_string.
        val ellipsisText: String = ResourceHolder.stringProvider.getString(stringResourceName)

        val defaultMoreText: String = ResourceHolder.stringProvider.getStringWithArgs(
            R.string.two_string,
            "...",
            ellipsisText
        )

        val ellipsis = SpannableString(defaultMoreText)

        // The spans cover the last ellipsisText.length characters, so only the looked-up text is
        // coloured and styled, as long as the format puts it last; with an 8-character result and
        // 4-character text, the spans run from 4 to 8.
        val spanStart = defaultMoreText.length - ellipsisText.length

        ellipsis.setSpan(
            ForegroundColorSpan(ellipsisColor),
            spanStart,
            ellipsis.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ellipsis.setSpan(
            TextAppearanceSpan(
                null, ellipsisStyle,
                ellipsisTextSize, null, null
            ),
            spanStart, ellipsis.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        this.ellipsis = ellipsis

        // Every value is copied into fields above, so the typed array is released only after the
        // last read.
        styledAttrs.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // do not call ellipsise if not need
        if (needsEllipsize) {
            // Calls the parent directly, because this class's own setEllipsize ignores every call,
            // so that TextView's truncation cannot add a second ellipsis.
            super.setEllipsize(null) // disable the built-in ellipsizing
            var workText = fullText
            var ellipsized = false

            // Skipped when getMaxLines reports -1, which leaves the full text. When maxLines is
            // Int.MAX_VALUE, lineCount can never exceed it, so the text stays whole.
            if (maxLines != -1) {
                var layout: Layout = createWorkingLayout(workText)

                if (layout.lineCount > maxLines) {
                    // With maxLines 2 and a text that lays out to 4 lines, the cut is made at the
                    // end of line index 1, which keeps the first two lines.
                    workText = fullText.subSequence(
                        0,
                        layout.getLineEnd(maxLines - 1)
                    )
                        .toString().trim()

                    // Appending the ellipsis can push the text onto one more line, so whole words
                    // are dropped from the end until text plus ellipsis fits. If no space remains,
                    // the loop stops and the ellipsis is appended anyway.
                    while (true) {
                        val testText = TextUtils.concat(workText, ellipsis)
                        layout = createWorkingLayout(testText)

                        if (layout.lineCount > maxLines) {
                            val lastSpace = workText.toString().lastIndexOf(' ')
                            if (lastSpace == -1) {
                                break
                            }
                            workText = workText.subSequence(0, lastSpace)
                        } else {
                            break
                        }
                    }

                    workText = TextUtils.concat(workText, ellipsis)
                    ellipsized = true
                }
            }

            //check if the text has changed before setting
            if (workText != text) {
                // Setting the text calls onTextChanged again; this flag stops that call from
                // replacing fullText with the shortened text and asking for another cut. The
                // finally block lowers the flag even when setting the text throws.
                ignoreTextChange = true
                try {
                    // LinkMovementMethod makes link spans in the text respond to taps.
                    movementMethod = LinkMovementMethod.getInstance()
                    Sydalio.setText(this, workText)
                } finally {
                    ignoreTextChange = false
                }
            }

            //turn ellipsization off
            needsEllipsize = false

            if (ellipsized != this.ellipsized) {
                this.ellipsized = ellipsized
            }
        }

        super.onDraw(canvas)
    }

    /**
     * Applies [maxLines] once the text has at least [minLines] lines, waiting for the
     * first layout pass if the text has not been laid out yet.
     *
     * @param minLines The minimum lines to be shown.
     * @param maxLines The maximum number of lines to be shown.
     */
    fun limitLinesAfterLayout(minLines: Int, maxLines: Int) {
        // A lineCount of 0 with non-empty text means no layout has run yet, so the limit is
        // applied after the next layout change.
        if (lineCount == 0 && text.isNotEmpty()) {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first, so the check runs only once, on the first layout change.
                    removeOnLayoutChangeListener(this)
                    minLinesOnPreLayout(minLines, maxLines)
                }
            })
        } else {
            minLinesOnPreLayout(minLines, maxLines)
        }
    }

    /**
     * The line limit that toggle restores when collapsing again; set by the last collapse.
     */
    private var collapsedMaxLines: Int = Int.MAX_VALUE

    /**
     * True while the text is held to a line limit.
     */
    val isCollapsed: Boolean
        get() = maxLines != Int.MAX_VALUE

    /**
     * Switches between all lines and the last line limit: a limited text is expanded, and an
     * expanded one goes back to the limit it had before.
     */
    fun toggle() {
        // A limit of 3 is saved here and replaced by Int.MAX_VALUE; the next toggle restores 3.
        // Before any collapse, collapsedMaxLines is Int.MAX_VALUE, so toggling an expanded view
        // leaves it expanded.
        if (isCollapsed) {
            collapsedMaxLines = maxLines
            this.maxLines = Int.MAX_VALUE
        } else {
            this.maxLines = collapsedMaxLines
        }
        needsEllipsize = true
        invalidate()
    }

    private fun minLinesOnPreLayout(minLines: Int, maxLines: Int) {
        // If the text has fewer than minLines lines, no limit is applied and the view keeps its
        // current maxLines.
        if (lineCount >= minLines) {
            this.maxLines = maxLines
            invalidate()
        }
    }

    private fun createWorkingLayout(workingText: CharSequence): Layout {
        // Measures a candidate text at the content width, with the same paint and line spacing as
        // the view, without changing what is shown.
        return StaticLayout(
            workingText, paint,
            width - paddingLeft - paddingRight,
            Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false
        )
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        // Do not ellipsize if text already have ellipsize!
        if (!(text.isNotEmpty() && ::ellipsis.isInitialized && ellipsis.isNotEmpty()
                    && text.toString().contains(ellipsis.toString()))
        ) {
            if (!ignoreTextChange) {
                fullText = text
                needsEllipsize = true
            }
        }
    }

    override fun setEllipsize(where: TextUtils.TruncateAt) {
        // Ignored: ellipsizing is done in onDraw.
    }

    /**
     * Stored before the parent call so that createWorkingLayout reads the same spacing.
     */
    override fun setLineSpacing(add: Float, mult: Float) {
        this.lineSpacingExtra = add
        this.lineSpacingMultiplier = mult
        super.setLineSpacing(add, mult)
    }

    override fun setMaxLines(maxlines: Int) {
        super.setMaxLines(maxlines)
        // Any new limit marks the text for a fresh cut on the next draw.
        needsEllipsize = true
    }
}
