/*
 * Declares an abstract class with no members and no behavior.
 */
package app.widget;

public abstract class WidgetSwitchMaps {
}
