package com.zenratia.roth

import android.app.Application
import io.flutter.plugin.common.MethodChannel

/** Приложение: каналы к Dart, пока движок поднят (их ставит MainActivity). */
class RothApplication : Application() {
    /** Событие float-режима во Flutter (канал roth/float). */
    fun floatEvent(kind: String, data: Map<String, Any?>) {
        floatChannel?.invokeMethod(kind, data)
    }

    companion object {
        /** roth/widget; null, когда движка нет. */
        var widgetChannel: MethodChannel? = null
        var floatChannel: MethodChannel? = null

        /** Команда виджета во Flutter, например "player:next". */
        fun deliverWidget(cmd: String) {
            widgetChannel?.invokeMethod(cmd, null)
        }
    }
}
