/*
 * Draws four round keys around the view's centre and turns touches into key presses. A touch-down
 * picks a key by its direction from the centre, marks it pressed and redraws. The release or
 * cancel clears the key and reports it up.
 */
package cn.galritra.agv.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import cn.galritra.agv.R
import kotlin.math.abs
import kotlin.math.min

/**
 * Four direction keys in a cross; a key reports onKeyDown when pressed and onKeyUp when released.
 */
class DirectionKeyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class Direction { UP, DOWN, LEFT, RIGHT }

    interface OnDirectionKeyListener {
        fun onKeyDown(direction: Direction)
        fun onKeyUp(direction: Direction)
    }

    private var listener: OnDirectionKeyListener? = null
    private var pressedKey: Direction? = null
    private val keyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFC9CDD4") }
    private val pressedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF165DFF") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; isFakeBoldText = true }
    private val wordColor = Color.parseColor("#FF1D2129")
    private val words = mapOf(
        Direction.UP to context.getString(R.string.direction_up),
        Direction.DOWN to context.getString(R.string.direction_down),
        Direction.LEFT to context.getString(R.string.direction_left),
        Direction.RIGHT to context.getString(R.string.direction_right)
    )

    fun setOnDirectionKeyListener(listener: OnDirectionKeyListener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        // Keys are sized from the shorter side: in a 600 by 600 view the radius is 100 and the key
        // centres sit 200 from the middle, so the up key spans y 0 to 200 and the four keys reach
        // the edges.
        val radius = min(width, height) / 6f
        val offset = radius * 2
        drawKey(canvas, Direction.UP, cx, cy - offset, radius)
        drawKey(canvas, Direction.DOWN, cx, cy + offset, radius)
        drawKey(canvas, Direction.LEFT, cx - offset, cy, radius)
        drawKey(canvas, Direction.RIGHT, cx + offset, cy, radius)
    }

    /**
     * One key: its circle and its word, dark on the idle key and white on the pressed one.
     */
    private fun drawKey(canvas: Canvas, direction: Direction, x: Float, y: Float, radius: Float) {
        canvas.drawCircle(x, y, radius, paintOf(direction))
        textPaint.textSize = radius * 0.5f
        textPaint.color = if (pressedKey == direction) Color.WHITE else wordColor
        // Subtracting the average of ascent and descent moves the baseline so that the word is
        // centred vertically on the key.
        canvas.drawText(words.getValue(direction), x, y - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
    }

    private fun paintOf(direction: Direction) = if (pressedKey == direction) pressedPaint else keyPaint

    /**
     * The key under a point: the side of the centre it lies furthest towards.
     */
    private fun keyAt(x: Float, y: Float): Direction {
        val dx = x - width / 2f
        val dy = y - height / 2f
        // The larger offset wins, and a tie goes to the vertical axis: dx -50 with dy 30 gives
        // LEFT, and a touch exactly at the centre gives DOWN. Any point in the view maps to some
        // key, even one outside every circle.
        return if (abs(dx) > abs(dy)) {
            if (dx < 0) Direction.LEFT else Direction.RIGHT
        } else {
            if (dy < 0) Direction.UP else Direction.DOWN
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Moves are ignored, so the key picked at touch-down stays pressed until the finger lifts,
        // wherever it goes.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val key = keyAt(event.x, event.y)
                pressedKey = key
                invalidate()
                listener?.onKeyDown(key)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Only a key that was pressed is released; it is cleared and redrawn before the
                // listener hears onKeyUp.
                pressedKey?.let {
                    pressedKey = null
                    invalidate()
                    listener?.onKeyUp(it)
                }
            }
        }
        // Returning true claims the gesture, so the view keeps getting the events that follow.
        return true
    }
}
