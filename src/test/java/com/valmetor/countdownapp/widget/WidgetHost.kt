package com.valmetor.countdownapp.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The phone's widget host in the tests: Robolectric ignores the providers' manifest
 * meta-data, so install() registers both; bind() gives a provider a new id; send() delivers the
 * host's broadcast to that one provider, as the system's explicit broadcasts do (Robolectric's
 * sendBroadcast would also hand it to every receiver whose filter matches, i.e. both providers).
 */
internal object WidgetHost {
    val app get() = RuntimeEnvironment.getApplication()
    val manager: AppWidgetManager get() = AppWidgetManager.getInstance(app)

    fun install() = listOf(SmallCountdownWidget::class.java, LargeCountdownWidget::class.java).forEach {
        shadowOf(manager).addInstalledProvider(AppWidgetProviderInfo().apply {
            provider = ComponentName(app, it)
            providerInfo = app.packageManager.getReceiverInfo(provider, PackageManager.GET_META_DATA)
        })
    }

    fun bind(id: Int, provider: Class<out AppWidgetProvider>) =
        shadowOf(manager).bindAppWidgetId(id, ComponentName(app, provider))

    fun send(provider: Class<out AppWidgetProvider>, action: String, vararg ids: Int) {
        val intent = Intent(action).setComponent(ComponentName(app, provider))
        // The system names one id when a widget is deleted, all of them on an update.
        if (action == AppWidgetManager.ACTION_APPWIDGET_DELETED) intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, ids[0])
        else intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        provider.getDeclaredConstructor().newInstance().onReceive(app, intent)
    }

    fun update(provider: Class<out AppWidgetProvider>, vararg ids: Int) =
        send(provider, AppWidgetManager.ACTION_APPWIDGET_UPDATE, *ids)

    fun view(id: Int): View = shadowOf(manager).getViewFor(id)

    /** The texts a user sees in [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
