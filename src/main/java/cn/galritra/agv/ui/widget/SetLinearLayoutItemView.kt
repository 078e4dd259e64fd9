/*
 * Builds a horizontal settings row from XML attributes. It inflates the row layout into itself,
 * reads the title, icon, arrow icon and four corner radii from the SetLinearLayoutItemLayout
 * styleable, and gives itself a white rounded-rectangle background. The setters let code replace
 * the title and icons later, and setLayoutClickListener makes the whole row clickable.
 */
package cn.galritra.agv.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.galritra.agv.R

/**
 * @description 设置界面的线性布局条目
 */
class SetLinearLayoutItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 默认的圆角半径值
    private val defaultCornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics) //将dp转换为像素值

    /**
     * Looked up once in init from the inflated layout and kept for the setters.
     */
    private val iconImageView: ImageView
    private val titleTextView: TextView
    private val arrowImageView: ImageView

    init {
        // 加载布局并将其添加到当前视图
        LayoutInflater.from(context).inflate(R.layout.set_linear_layout_item_view, this, true)

        // 初始化LayoutItem属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SetLinearLayoutItemLayout)
        // titleText is null when the attribute is absent, which leaves the title empty.
        val titleText = typedArray.getString(R.styleable.SetLinearLayoutItemLayout_titleText)
        // A resource id of 0 means the attribute is missing, and the checks below then keep
        // whatever image the layout defines.
        val iconRes = typedArray.getResourceId(R.styleable.SetLinearLayoutItemLayout_iconRes, 0)
        val arrowIconRes = typedArray.getResourceId(R.styleable.SetLinearLayoutItemLayout_arrowIconRes, 0)
        //获取圆角半径
        val topLeftCornerRadius = typedArray.getDimension(R.styleable.SetLinearLayoutItemLayout_topLeftCornerRadius, defaultCornerRadius)
        // Each corner falls back to the 10dp default, already in pixels. For example, at a density
        // of 2.0 that is 20px.
        val topRightCornerRadius = typedArray.getDimension(R.styleable.SetLinearLayoutItemLayout_topRightCornerRadius, defaultCornerRadius)
        val bottomLeftCornerRadius = typedArray.getDimension(R.styleable.SetLinearLayoutItemLayout_bottomLeftCornerRadius, defaultCornerRadius)
        val bottomRightCornerRadius = typedArray.getDimension(R.styleable.SetLinearLayoutItemLayout_bottomRightCornerRadius, defaultCornerRadius)
        // Recycling returns the TypedArray to the system, so it must follow the last read.
        typedArray.recycle()

        // 设置布局的方向和对齐方式
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        // 绑定自定义 View 的属性
        iconImageView = findViewById(R.id.iconImageView)
        titleTextView = findViewById(R.id.titleTextView)
        arrowImageView = findViewById(R.id.arrowImageView)

        // 设置标题文本
        titleTextView.text = titleText

        if (iconRes != 0) {
            iconImageView.setImageResource(iconRes)
        }

        if (arrowIconRes != 0) {
            arrowImageView.setImageResource(arrowIconRes)
        }

        // 创建一个包含圆角的背景
        val backgroundDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(Color.parseColor("#FFFFFF")) // 底色
            // cornerRadii takes an x and y radius per corner, clockwise from top-left, so
            // bottom-right comes before bottom-left. Each pair repeats one value to give circular
            // corners.
            cornerRadii = floatArrayOf(
                topLeftCornerRadius, topLeftCornerRadius,   // 左上角
                topRightCornerRadius, topRightCornerRadius, // 右上角
                bottomRightCornerRadius, bottomRightCornerRadius, // 右下角
                bottomLeftCornerRadius, bottomLeftCornerRadius    // 左下角
            )
        }
        // 设置背景为GradientDrawable
        background = backgroundDrawable
    }

    fun setTitleText(text: String) {
        titleTextView.text = text
    }

    fun setIcon(resId: Int) {
        iconImageView.setImageResource(resId)
    }

    fun setArrowIcon(resId: Int) {
        arrowImageView.setImageResource(resId)
    }

    // 设置布局点击事件的监听器
    fun setLayoutClickListener(listener: OnClickListener) {
        // The listener is set on the row itself, so taps anywhere on the row reach it.
        setOnClickListener(listener)
    }
}
