/*
 * Home-screen calculator widget whose state (current expression, the line above it, and a "fresh"
 * flag) lives in the "calc_widget" SharedPreferences. Each button is a broadcast PendingIntent
 * back to this provider carrying its key label; onReceive applies press() to the stored state,
 * then refresh() rebuilds RemoteViews for every instance from the preferences. On "=", Calc parses
 * by recursive descent (sum over products over unary over atoms) and format() writes the Double
 * with a decimal comma that Calc reads back.
 */
package com.zenratia.roth

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor

/**
 * Калькулятор на главном экране: строка с примером и результатом, стирание справа.
 * Проценты: «20+30%» даст 26 (процент от левой части), «30%» — 0,3.
 */
class CalcWidget : AppWidgetProvider() {
    override fun onUpdate(ctx: Context, manager: AppWidgetManager, ids: IntArray) {
        for (id in ids) manager.updateAppWidget(id, views(ctx))
    }

    /**
     * Key broadcasts are handled here; any other action goes to super so the normal widget
     * lifecycle still runs. A broadcast without a key is ignored.
     */
    override fun onReceive(ctx: Context, intent: Intent) {
        if (intent.action == ACTION_KEY) {
            press(ctx, intent.getStringExtra(EXTRA_KEY) ?: return)
            refresh(ctx)
        } else super.onReceive(ctx, intent)
    }

    /**
     * Парсер по правилам телефонного калькулятора. X%: после + или − — процент
     * от накопленного слева ("20+30%" → 20+6); иначе просто делится на 100 ("30%" → 0.3).
     */
    private class Calc(src: String) {
        private val s = src.replace(',', '.').replace('\u2212', '-').replace('\u00D7', '*').replace('\u00F7', '/')
        /**
         * Cursor shared by all parsing methods; each consumes characters and moves it forward.
         */
        private var i = 0

        /**
         * Leftover input fails, e.g. "2)" leaves ')' unread, while a missing ')' is tolerated in
         * atom().
         */
        fun parse(): Double { val r = sum(); if (i != s.length) throw IllegalArgumentException(); return r }

        private fun sum(): Double {
            var r = prod()
            while (i < s.length && (s[i] == '+' || s[i] == '-')) {
                val op = s[i]; i++
                val start = i
                var t = prod()
                // Trace "20+30%": r is 20, prod() reads 30 and leaves '%' because the operator
                // before it is '+', so t becomes 30×20/100 = 6 and r becomes 26.
                if (i < s.length && s[i] == '%' && start < i) {
                    i++; t = t * r / 100.0
                }
                r = if (op == '+') r + t else r - t
            }
            return r
        }

        private fun prod(): Double {
            var r = unary()
            while (i < s.length && (s[i] == '*' || s[i] == '/')) {
                val op = s[i]; i++
                val t = unary()
                // Division by exactly zero throws, and press() turns that into the error line.
                if (op == '*') r *= t else { if (t == 0.0) throw ArithmeticException(); r /= t }
            }
            return r
        }

        private fun unary(): Double {
            // Signs nest recursively, so "--5" is 5.
            if (i < s.length && s[i] == '-') { i++; return -unary() }
            if (i < s.length && s[i] == '+') { i++; return unary() }
            val r = atom()
            // With '*', '/', '(' or nothing before it, the percent divides here: "50*10%" is
            // 50×0.1 = 5, "30%" is 0.3.
            if (i < s.length && s[i] == '%') {
                val prev = lastOpBefore()
                if (prev == '+' || prev == '-') { /* это процент от левого, обработает sum() */ }
                else { i++; return r / 100.0 }
            }
            return r
        }

        /** Ближайший оператор левее на том же уровне скобок; '(' — если раньше встретилась открывающая скобка. */
        private fun lastOpBefore(): Char {
            // Scans left from the '%'; a ')' raises depth so a bracketed group is skipped, and j >
            // 0 ignores a sign at the very start. For "(20+30)%" the whole group is skipped, ' '
            // is returned and the group is divided by 100.
            var j = i - 1
            var depth = 0
            while (j >= 0) {
                val c = s[j]
                if (c == ')') depth++
                if (c == '(') {
                    if (depth == 0) return '('
                    depth--
                }
                if (depth == 0 && (c == '+' || c == '-' || c == '*' || c == '/') && j > 0) return c
                j--
            }
            return ' '
        }

        private fun atom(): Double {
            if (i < s.length && s[i] == '(') {
                i++; val r = sum()
                // A missing closing bracket is accepted, so "(2+3" gives 5.
                if (i < s.length && s[i] == ')') i++
                return r
            }
            val start = i
            while (i < s.length && (s[i].isDigit() || s[i] == '.')) i++
            if (i == start) throw IllegalArgumentException()
            // A result shown in exponent form ("3,3e-06") is read back with its exponent.
            if (i < s.length && s[i] == 'e') { i++; if (i < s.length && (s[i] == '+' || s[i] == '-')) i++; while (i < s.length && s[i].isDigit()) i++ }
            return s.substring(start, i).toDouble()
        }
    }

    companion object {
        private const val PREFS = "calc_widget"
        private const val ACTION_KEY = "com.zenratia.roth.CALC_KEY"
        private const val EXTRA_KEY = "key"

        // кнопки виджета и их клавиши
        private val KEYS: List<Pair<Int, String>> = listOf(
            R.id.k_c to "C", R.id.k_lp to "(", R.id.k_rp to ")", R.id.k_bs to "⌫",
            R.id.k_7 to "7", R.id.k_8 to "8", R.id.k_9 to "9", R.id.k_div to "÷",
            R.id.k_4 to "4", R.id.k_5 to "5", R.id.k_6 to "6", R.id.k_mul to "×",
            R.id.k_1 to "1", R.id.k_2 to "2", R.id.k_3 to "3", R.id.k_sub to "−",
            R.id.k_0 to "0", R.id.k_dot to ",", R.id.k_pct to "%", R.id.k_add to "+",
            R.id.k_eq to "=",
        )

        /**
         * Redraws all placed instances; any exception is swallowed, so a key press never crashes
         * the receiver.
         */
        fun refresh(ctx: Context) {
            try {
                val mgr = AppWidgetManager.getInstance(ctx)
                val ids = mgr.getAppWidgetIds(ComponentName(ctx, CalcWidget::class.java))
                for (id in ids) mgr.updateAppWidget(id, views(ctx))
            } catch (_: Exception) {}
        }

        // ─── состояние ───

        private fun views(ctx: Context): RemoteViews {
            val prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val v = RemoteViews(ctx.packageName, R.layout.widget_calc)
            val expr = prefs.getString("expr", "")!!
            // An empty expression shows as "0".
            v.setTextViewText(R.id.c_disp, expr.ifEmpty { "0" })
            v.setTextViewText(R.id.c_line, prefs.getString("line", ""))
            // Each of the 21 buttons gets its own request code, 900 to 920, because PendingIntents
            // differing only in extras count as equal and would otherwise share one key.
            var rq = 0
            for ((id, key) in KEYS) {
                val intent = Intent(ctx, CalcWidget::class.java).setAction(ACTION_KEY).putExtra(EXTRA_KEY, key)
                v.setOnClickPendingIntent(
                    id, PendingIntent.getBroadcast(
                        ctx, 900 + rq++, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    ),
                )
            }
            return v
        }

        private fun press(ctx: Context, k: String) {
            val prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            var expr = prefs.getString("expr", "")!!
            var line = prefs.getString("line", "")!!
            // Set only by a successful "="; any other key clears it.
            val wasFresh = prefs.getBoolean("fresh", false) // только что посчитано: цифра начинает с чистого листа
            var fresh = false
            when (k) {
                "C" -> { expr = ""; line = "" }
                "⌫" -> expr = if (wasFresh) "" else expr.dropLast(1) // после результата стирание очищает всё
                "=" -> {
                    // "=" on an empty expression or an invalid one keeps the previous flag.
                    fresh = wasFresh
                    if (expr.isNotEmpty()) {
                        // On failure the expression stays as typed for editing, and only the line
                        // shows the error.
                        val r = try { format(Calc(expr).parse()) } catch (e: Exception) { null }
                        if (r != null) { line = "$expr ="; expr = r; fresh = true }
                        else line = "ошибка в примере"
                    }
                }
                else -> {
                    // A digit after a result starts a new expression, while an operator continues
                    // it, e.g. "26" then "+" gives "26+".
                    if (wasFresh && k[0].isDigit()) expr = ""
                    // Input stops at 40 characters; further keys are ignored.
                    if (expr.length < 40) expr += k
                }
            }
            prefs.edit()
                .putString("expr", expr).putString("line", line).putBoolean("fresh", fresh).apply()
        }

        private fun format(v: Double): String {
            // Overflow or 0/0 throws, which press() shows as an error.
            if (v.isNaN() || v.isInfinite()) throw ArithmeticException()
            // Whole values under 1e15 drop the ".0": 26.0 gives "26".
            if (v == floor(v) && abs(v) < 1e15) return v.toLong().toString()
            // Ten significant digits, e.g. 1/3 gives "0.3333333333", written as "0,3333333333".
            val s = String.format(Locale.US, "%.10g", v)
            // нули убираются только у мантиссы, показатель степени остаётся целым
            val e = s.indexOfAny(charArrayOf('e', 'E'))
            val mantissa = if (e < 0) s else s.substring(0, e)
            val exponent = if (e < 0) "" else s.substring(e)
            // The comma matches the widget's decimal key, and Calc turns it back into a dot. Only a
            // fraction loses its trailing zeros: ten digits with no point, "1000000000", stay whole.
            return ((if ('.' in mantissa) mantissa.trimEnd('0').trimEnd('.') else mantissa) + exponent).replace('.', ',')
        }
    }
}
