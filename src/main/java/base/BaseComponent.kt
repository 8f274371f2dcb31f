/*
 * Empty subclass giving the BaseViewModel base under another name.
 */
package base

import app.ui.base2.BaseViewModel

class BaseComponent : BaseViewModel()
