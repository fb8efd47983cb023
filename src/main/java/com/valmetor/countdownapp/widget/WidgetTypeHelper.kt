package com.valmetor.countdownapp.widget

/**
 * The widget types each provider offers, in the order the configure screen cycles through them.
 * The provider is named by its class name; any other name gets the small provider's types.
 */
object WidgetTypeHelper {

    private val smallWidgetTypes = listOf(
        WidgetTypes.SMALL_0001.id,
        WidgetTypes.SMALL_0002.id,
        WidgetTypes.SMALL_0003.id,
        WidgetTypes.SMALL_0010.id,
        WidgetTypes.SMALL_0011.id,
        WidgetTypes.SMALL_0020.id
    )

    private val largeWidgetTypes = listOf(
        WidgetTypes.LARGE_0001.id
    )

    fun getWidgetsList(widgetProviderClassName: String): List<String> {
        return when (widgetProviderClassName) {
            WidgetTypes.LARGE_WIDGET_CLASS_NAME -> largeWidgetTypes
            else -> smallWidgetTypes
        }
    }

    fun getFirstWidgetType(widgetProviderClassName: String): String {
        return getWidgetsList(widgetProviderClassName)[0]
    }

    fun getPossibleTypeCount(widgetProviderClassName: String): Int {
        return getWidgetsList(widgetProviderClassName).size
    }

    /**
     * Steps within the list that holds widgetType, wrapping at both ends. A type found in no list
     * counts as index -1 of the small types: next gives the first, previous the second-to-last.
     */
    fun getNextWidgetType(widgetType: String): String {
        val list = if (widgetType in largeWidgetTypes) largeWidgetTypes else smallWidgetTypes
        return list[(list.indexOf(widgetType) + 1) % list.size]
    }

    fun getPreviousWidgetType(widgetType: String): String {
        val list = if (widgetType in largeWidgetTypes) largeWidgetTypes else smallWidgetTypes
        return list[(list.indexOf(widgetType) - 1 + list.size) % list.size]
    }
}
