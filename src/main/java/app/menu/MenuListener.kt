/*
 * Marks a menu listener as a reload listener, declaring nothing further.
 */
package app.menu

import reload.ReloadListener

interface MenuListener : ReloadListener
