/*
 * A view model that adds no members beyond those inherited from BaseViewModel.
 */
package app.base

import app.ui.base2.BaseViewModel

class SceneBase : BaseViewModel(){
}
