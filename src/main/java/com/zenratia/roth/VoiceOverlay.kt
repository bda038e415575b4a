/*
 * Manages one floating window added through WindowManager: a FrameLayout holds a round icon and a
 * hidden horizontal bar. show builds and attaches the window, and hide detaches it and drops every
 * view reference. Flutter drives the overlay through expand, update and collapse, which switch
 * icon and bar visibility on the view thread via post, while taps flow back as iconTap or barTap
 * calls on the MethodChannel. Position and the docked flag are kept both in lp and in
 * SharedPreferences. Drag and resetPosition write them, show reads them, and applyDock turns the
 * flag into window width and placement.
 */
package com.zenratia.roth

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import io.flutter.plugin.common.MethodChannel

/**
 * Голосовой оверлей Рота поверх всех приложений (SYSTEM_ALERT_WINDOW).
 * Плавающая иконка 🎙 или бар «текст / секунды». Перетаскивается,
 * позиция (включая «приклеено к низу») сохраняется в настройках. Стиль (тема/прозрачность) задаётся
 * из Flutter и перекрашивает уже видимый оверлей.
 */
class VoiceOverlay(private val ctx: Context, private val channel: MethodChannel) {
  private val wm = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
  private var root: FrameLayout? = null
  private var bar: LinearLayout? = null
  private var icon: TextView? = null
  private var label: TextView? = null
  private var counter: TextView? = null
  /**
   * Assigned by each show and then reused by drag, dock and reset, so they all move the same
   * params object that was passed to addView.
   */
  private lateinit var lp: WindowManager.LayoutParams
  /**
   * True while expand or update has the bar open; it picks which tap event is sent and whether
   * undocking hides the bar.
   */
  private var expanded = false
  /**
   * Loaded from prefs in show, recomputed on every drag release and cleared by resetPosition.
   */
  private var docked = false

  // Оформление (может переключаться, пока оверлей показан)
  private var dark = true
  /**
   * Applied to the whole container, so the icon fades together with the bar.
   */
  private var alpha = 1.0f

  private val prefs = ctx.getSharedPreferences("roth_overlay", Context.MODE_PRIVATE)

  /**
   * Converts dp to pixels for the current density and truncates the result; for example, 48 dp at
   * density 2.75 gives 132.
   */
  private fun dp(v: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v.toFloat(), ctx.resources.displayMetrics).toInt()

  fun canDraw(): Boolean = Settings.canDrawOverlays(ctx)

  /** Задать тему/прозрачность — применится к существующему оверлею сразу и к новому при show(). */
  fun setStyle(isDark: Boolean, opacity: Double) {
    dark = isDark
    // For example, opacity 0.05 becomes 0.2 and 1.5 becomes 1.0, so the overlay never turns fully
    // transparent.
    alpha = opacity.toFloat().coerceIn(0.2f, 1.0f)
    // With no overlay, nothing runs now; show picks up the stored values in its final applyStyle
    // call.
    root?.post { applyStyle() }
  }

  /**
   * Replaces the bar background with an opaque panel colour and recolours only the label; the icon
   * keeps its fixed orange fill and the counter stays yellow.
   */
  private fun applyStyle() {
    val panelFill = if (dark) "#202030" else "#FFFFFF"
    val textColor = if (dark) Color.WHITE else Color.parseColor("#1B1B1B")
    bar?.background = GradientDrawable().apply {
      cornerRadius = dp(22).toFloat()
      setColor(Color.parseColor(panelFill))
      setStroke(dp(2), Color.parseColor("#FF5C39"))
    }
    label?.setTextColor(textColor)
    root?.alpha = alpha
  }

  fun show() {
    // Without the overlay permission, show returns at once, and root stays null.
    if (!canDraw()) return
    // A repeated show while the window is attached does nothing, so only one window ever exists.
    if (root != null) return
    val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
    // NOT_FOCUSABLE leaves keyboard focus with the app underneath; NO_LIMITS lets the window sit
    // partly past the screen edges.
    val params = WindowManager.LayoutParams(
      WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
      type,
      WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
      PixelFormat.TRANSLUCENT
    )
    lp = params
    docked = prefs.getBoolean("docked", false)
    // TOP|START makes x and y offsets from the top-left corner, which both the drag clamping and
    // the dock maths assume.
    params.gravity = Gravity.TOP or Gravity.START
    // The defaults apply only before any position has been saved; after that, the last drop
    // position is restored.
    params.x = prefs.getInt("x", dp(12))
    params.y = prefs.getInt("y", dp(120))

    val container = FrameLayout(ctx)
    val ic = TextView(ctx).apply {
      text = "🎙"; textSize = 20f; gravity = Gravity.CENTER; setTextColor(Color.WHITE)
      background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(Color.parseColor("#E6FF5C39")) }
      layoutParams = FrameLayout.LayoutParams(dp(48), dp(48))
    }
    val lbl = TextView(ctx).apply {
      text = "Слушаю…"; textSize = 15f; setTextColor(Color.WHITE); maxLines = 2
      layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
    }
    val cnt = TextView(ctx).apply {
      text = ""; textSize = 15f; setTextColor(Color.parseColor("#FFD166"))
      setPadding(dp(8), 0, 0, 0)
    }
    // The bar is added before the icon so the icon draws above it; both sit at the container's
    // top-left, and the bar stays hidden until expand or docking.
    val b = LinearLayout(ctx).apply {
      orientation = LinearLayout.HORIZONTAL; gravity = Gravity.CENTER_VERTICAL
      setPadding(dp(14), dp(10), dp(14), dp(10))
      background = GradientDrawable().apply {
        cornerRadius = dp(22).toFloat()
        setColor(Color.parseColor("#F0202030")); setStroke(dp(2), Color.parseColor("#FF5C39"))
      }
      val live = TextView(ctx).apply { text = "🎙 "; textSize = 16f; setTextColor(Color.parseColor("#FF5C39")) }
      addView(live); addView(lbl); addView(cnt)
      visibility = View.GONE
      layoutParams = FrameLayout.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    container.addView(b)
    container.addView(ic)

    // The listener sits on the container, so dragging works on whichever child is currently
    // visible.
    attachTouch(container)
    // If the window manager refuses the view, all view fields stay null and the overlay counts as
    // not shown.
    try { wm.addView(container, params) } catch (e: Exception) { return }
    root = container; bar = b; icon = ic; label = lbl; counter = cnt
    expanded = false
    applyStyle()
    // Deferred until after layout so that root.height is measured when applyDock computes the
    // bottom offset.
    if (docked) container.post { applyDock() }
  }

  /** Приклеить к низу на всю ширину / вернуть плавающим. */
  private fun applyDock() {
    // When docked, for a 1080×2400 screen at density 2.75 and a window 160 px tall, y = 2400 − 160
    // − 22 = 2218, the width spans the screen, the bar fills it and the icon hides. Undocking
    // restores wrap width and the 280 dp bar, and hides the bar again unless expanded; x and y are
    // left as they are.
    val dm = ctx.resources.displayMetrics
    if (docked) {
      lp.width = dm.widthPixels
      lp.x = 0
      lp.y = dm.heightPixels - (root?.height ?: dp(56)) - dp(8)
      bar?.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
      bar?.visibility = View.VISIBLE
      icon?.visibility = View.GONE
    } else {
      lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
      bar?.layoutParams = FrameLayout.LayoutParams(dp(280), FrameLayout.LayoutParams.WRAP_CONTENT)
      if (!expanded) { bar?.visibility = View.GONE; icon?.visibility = View.VISIBLE }
    }
    try { wm.updateViewLayout(root, lp) } catch (_: Exception) {}
  }

  /** Перетаскивание иконки/бара после удержания; короткий тап — событие iconTap/barTap во Flutter, отпускание у нижнего края — приклеить. */
  private fun attachTouch(v: View) {
    // Drag state lives in this closure and is reset on every ACTION_DOWN; raw screen coordinates
    // keep the deltas steady while the window itself moves.
    var startX = 0; var startY = 0; var touchX = 0f; var touchY = 0f
    var downTime = 0L; var moved = false
    val slop = dp(8)
    v.setOnTouchListener { _, ev ->
      when (ev.action) {
        MotionEvent.ACTION_DOWN -> {
          startX = lp.x; startY = lp.y; touchX = ev.rawX; touchY = ev.rawY
          downTime = System.currentTimeMillis(); moved = false; true
        }
        MotionEvent.ACTION_MOVE -> {
          val dx = (ev.rawX - touchX).toInt(); val dy = (ev.rawY - touchY).toInt()
          // A move becomes a drag only after the finger has been down for more than 300 ms and has
          // travelled more than 8 dp on either axis.
          val heldLong = System.currentTimeMillis() - downTime > 300
          if (!moved && heldLong && (kotlin.math.abs(dx) > slop || kotlin.math.abs(dy) > slop)) moved = true
          if (moved) {
            val dm = ctx.resources.displayMetrics
            val w = root?.width ?: dp(48); val h = root?.height ?: dp(48)
            // Keeps the window fully on screen horizontally and above a 24 dp bottom margin;
            // coerceAtLeast(0) keeps the range valid when the window is larger than the screen.
            lp.x = (startX + dx).coerceIn(0, (dm.widthPixels - w).coerceAtLeast(0))
            lp.y = (startY + dy).coerceIn(0, (dm.heightPixels - h - dp(24)).coerceAtLeast(0))
            try { wm.updateViewLayout(root, lp) } catch (_: Exception) {}
          }
          true
        }
        MotionEvent.ACTION_UP -> {
          if (moved) {
            val dm = ctx.resources.displayMetrics
            val h = root?.height ?: dp(48)
            // Отпустили у нижнего края экрана — приклеиваем к низу
            val wasDocked = docked
            // For example, at a height of 2400 and density 2.75, dp(90) is 247, so a 132 px window
            // dropped at y 2100 ends at 2232, which exceeds 2153, so it docks.
            docked = (lp.y + h) > (dm.heightPixels - dp(90))
            // The position is saved before applyDock, so a docking drop stores the pre-dock y, and
            // show recomputes the docked y from the flag.
            prefs.edit().putInt("x", lp.x).putInt("y", lp.y).putBoolean("docked", docked).apply()
            // Relayout happens only when entering or leaving dock; an ordinary floating drag needs
            // none.
            if (docked || wasDocked) applyDock()
          } else if (System.currentTimeMillis() - downTime < 400) {
            channel.invokeMethod(if (expanded) "barTap" else "iconTap", null)
          }
          true
        }
        else -> false
      }
    }
  }

  fun expand(text: String?, seconds: Int) {
    // Creates the window on demand; if show fails, root stays null and the post is skipped.
    if (root == null) show()
    root?.post {
      icon?.visibility = View.GONE; bar?.visibility = View.VISIBLE
      text?.let { label?.text = it }
      // Zero or negative seconds clear the counter instead of showing a number.
      counter?.text = if (seconds > 0) seconds.toString() else ""
      expanded = true
    }
  }

  /** Обновить текст и счётчик секунд; при необходимости раскрывает бар. */
  fun update(text: String?, seconds: Int) {
    // Unlike expand, this does nothing when no overlay is shown.
    root?.post {
      if (!expanded && (seconds > 0 || text != null)) { icon?.visibility = View.GONE; bar?.visibility = View.VISIBLE; expanded = true }
      // Empty text keeps the current label.
      text?.let { if (it.isNotEmpty()) label?.text = it }
      counter?.text = if (seconds > 0) seconds.toString() else ""
    }
  }

  fun collapse() {
    root?.post {
      expanded = false
      // A docked overlay keeps its bar visible with an idle prompt; a floating one shrinks back to
      // the icon and resets the label for the next expand.
      if (docked) { label?.text = "Скажите «рот»"; counter?.text = "" }
      else { bar?.visibility = View.GONE; icon?.visibility = View.VISIBLE; label?.text = "Слушаю…"; counter?.text = "" }
    }
  }

  /** Вернуть оверлей в центр экрана (плавающим). */
  fun resetPosition() {
    val dm = ctx.resources.displayMetrics
    // Offsets by half of the 48 dp icon to centre it; for example, a width of 1080 at density 2.75
    // gives 540 − 66 = 474.
    val nx = dm.widthPixels / 2 - dp(24); val ny = dm.heightPixels / 2 - dp(24)
    docked = false
    prefs.edit().putInt("x", nx).putInt("y", ny).putBoolean("docked", false).apply()
    if (root != null) {
      lp.x = nx; lp.y = ny
      // With docked now false, applyDock restores wrap width and pushes the new x and y to the
      // window.
      root?.post { applyDock() }
    }
  }

  fun hide() {
    // Clearing root first means a later show rebuilds the window even if removeView throws.
    val r = root ?: return
    root = null
    try { wm.removeView(r) } catch (_: Exception) {}
    bar = null; icon = null; label = null; counter = null; expanded = false
  }
}
