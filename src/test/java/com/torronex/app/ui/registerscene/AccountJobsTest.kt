/*
 * Drives the loading scene's account screens end to end under Robolectric, from the landing
 * buttons through register, login, code and password screens to the main scene or back to login.
 * Each test gets a fresh AccountHarness, because JUnit makes a new instance per test, and the
 * harness starts the API server. Accounts a test needs beforehand are made through the harness's
 * direct DataManager calls rather than the screens. Mailed codes are read back from the server
 * with lastCodeFor. Tests follow one order: open the scene, wait until a screen is resumed, tap,
 * then wait for a toast, destination or next screen.
 */
package com.torronex.app.ui.registerscene

import android.widget.EditText
import app.common.PrefsCache
import app.databinding.EditFormBinding
import app.databinding.FormBinding
import app.databinding.FormEditBinding
import app.databinding.InputFormBinding
import app.databinding.TabPagerBinding
import app.databinding.ThreeInputBinding
import com.rilixtech.materialfancybutton.MaterialFancyButton
import com.torronex.app.ui.loadingscene.loading.LoadingFragment
import com.torronex.app.ui.registerscene.forcechangepassword.ForceChangePasswordFragment
import com.torronex.app.ui.registerscene.login.LoginFragment
import com.torronex.app.ui.registerscene.register.RegisterFragment
import com.torronex.app.ui.registerscene.register.VerifyEmailFragment
import com.torronex.app.ui.registerscene.resetpassword.confirmemail.ConfirmEmailFragment
import com.torronex.app.ui.registerscene.resetpassword.confirmpin.ConfirmPinFragment
import com.torronex.hueservice.bean.ServiceErrorType
import com.torronex.lifi_home.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tabs.EmailRegisterFragment
import tabs.PhoneRegisterFragment

/**
 * The account jobs of the loading scene (register, verify, log in, temporary and forgotten
 * passwords) from the landing screen's buttons through the screens' view models and DataManager to
 * the stand-in cloud server and back.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    /**
     * Its init already points HueService at this test's server and clears the saved user name and
     * password, so no test inherits a remembered login.
     */
    private val app = AccountHarness()

    /**
     * Runs after every test, passed or failed, so the next harness finds no current user, a closed
     * database and no base-URL property left set.
     */
    @After
    fun tearDown() = app.close()

    /**
     * Builds a HostActivity, moves it to the loading scene and returns the landing fragment once
     * it is resumed; every helper below starts here.
     */
    private fun landing(): LoadingFragment {
        app.openLoadingScene()
        return app.screen(LoadingFragment::class.java)
    }

    private fun openRegister(): RegisterFragment {
        // The harness idles 3 s before the tap so SafeClickListener accepts it, and fails the test
        // if the button is disabled.
        app.click(landing().requireView().findViewById<MaterialFancyButton>(R.id.loading_scene__loading__register__btn))
        return app.screen(RegisterFragment::class.java)
    }

    private fun openLogin(): FormBinding {
        app.click(landing().requireView().findViewById<MaterialFancyButton>(R.id.registerscene_login_login_btn))
        // The binding is read from the fragment's own field by reflection, so the test types into
        // the same views the fragment reads.
        return app.bindingOf(app.screen(LoginFragment::class.java))
    }

    /**
     * Leaves the outcome to the caller, which waits for a toast, a destination or the next screen.
     */
    private fun logIn(form: FormBinding, account: String, password: String) {
        app.type(form.edtEmail, account)
        app.type(form.edtPassword, password)
        app.click(form.btnLogin)
    }

    @Test
    fun registerByEmailThenVerifyWithTheMailedCode() {
        val register = openRegister()
        // Page 1 is the e-mail tab; the confirm field matches the password, so only the code
        // decides this test's outcome.
        app.fillEmailForm(app.page(register, 1, EmailRegisterFragment::class.java), "an@home.example", "secret1", "secret1")
        app.click(app.bindingOf<TabPagerBinding>(register).btnRegister)

        val verify = app.bindingOf<EditFormBinding>(app.screen(VerifyEmailFragment::class.java))
        val mailed = app.server.lastCodeFor("an@home.example")
        // Any code but the mailed one is wrong: 111111 if the server sent 000000, otherwise
        // 000000, so the wrong-code toast is certain.
        app.enterCode(verify, if (mailed == "000000") "111111" else "000000")
        app.click(verify.btnVerify)
        app.waitForToast(R.string.code_verify_wrong)

        app.click(verify.btnResend)
        app.waitForToast(R.string.resent_OTP_success)
        // Read again after resend, because the server's last code for this address is expected to
        // have changed.
        val resent = app.server.lastCodeFor("an@home.example")
        app.enterCode(verify, resent)
        app.click(verify.btnVerify)

        app.waitForMainDestination(R.id.mainscene_nav_NavFragment)
        assertEquals("an@home.example", app.dataManager.getCurrentUser()?.email)
        // loadCurrentUser goes through io because Room refuses the main thread.
        assertEquals("an@home.example", app.io { app.dataManager.loadCurrentUser() }?.email)
    }

    @Test
    fun registerByPhoneSendsTheCodeToTheNumber() {
        val register = openRegister()
        // Page 0 is the phone tab; its fields are found by id, not through a binding.
        val phonePage = app.page(register, 0, PhoneRegisterFragment::class.java).requireView()
        app.type(phonePage.findViewById<EditText>(R.id.edtName), "Binh")
        app.type(phonePage.findViewById<EditText>(R.id.edtPhoneNumber), "0912345678")
        app.type(phonePage.findViewById<EditText>(R.id.edtPassword), "secret1")
        app.type(phonePage.findViewById<EditText>(R.id.edtConfirmPassword), "secret1")
        app.click(app.bindingOf<TabPagerBinding>(register).btnRegister)

        val verify = app.bindingOf<EditFormBinding>(app.screen(VerifyEmailFragment::class.java))
        // The typed 0912345678 is expected as +84912345678, both in the footer and as the key the
        // server files the code under.
        assertTrue(verify.footerText.text.contains("+84912345678"))
        app.enterCode(verify, app.server.lastCodeFor("+84912345678"))
        app.click(verify.btnVerify)
        app.waitForMainDestination(R.id.mainscene_nav_NavFragment)
        assertEquals("+84912345678", app.dataManager.getCurrentUser()?.phone)
    }

    @Test
    fun registerRefusesMismatchedPasswordsAndATakenAccount() {
        // Made directly through DataManager, so the second attempt below meets an existing
        // confirmed account.
        app.registerConfirmed("taken@home.example", "secret1")
        val register = openRegister()
        val emailPage = app.page(register, 1, EmailRegisterFragment::class.java)
        val button = app.bindingOf<TabPagerBinding>(register).btnRegister

        // secret1 against secret2 must bring the mismatch toast before the taken-account case is
        // tried in the same form.
        app.fillEmailForm(emailPage, "new@home.example", "secret1", "secret2")
        app.click(button)
        app.waitForToast(R.string.password_does_not_match)

        app.fillEmailForm(emailPage, "taken@home.example", "secret1", "secret1")
        app.click(button)
        app.waitForToast(R.string.account_already_exist)
        // Both refusals must leave the user on the register destination.
        assertEquals(R.id.registerscene_register_RegisterFragment, app.loadingScene.currentDestination?.id)
    }

    @Test
    fun loginOpensTheMainSceneAndRemembersThePassword() {
        app.registerConfirmed("an@home.example", "secret1")
        logIn(openLogin(), "an@home.example", "secret1")

        app.waitForMainDestination(R.id.mainscene_nav_NavFragment)
        assertEquals("an@home.example", app.dataManager.getCurrentUser()?.email)
        // A login from the screen saves the user name and password in PrefsCache, which the
        // harness's init had cleared.
        assertEquals("an@home.example", PrefsCache.getInstance().userName)
        assertEquals("secret1", PrefsCache.getInstance().getPasswordCache()?.password)
    }

    @Test
    fun loginWithAWrongPasswordOrAnUnconfirmedAccount() {
        app.registerConfirmed("an@home.example", "secret1")
        val form = openLogin()
        logIn(form, "an@home.example", "wrong-1")
        app.waitForToast(R.string.user_name_password_incorrect)
        // A refused login must leave no current user.
        assertNull(app.dataManager.getCurrentUser())

        // not confirmed: a new code goes out and the code screen opens
        var registered = false
        // Registered but never verified, so the login below must lead to the code screen.
        val user = com.torronex.bean.User().apply { email = "new@home.example"; password = "secret1" }
        app.io { app.dataManager.registerEmailAccount(user, AccountHarness.Ok { registered = true }) }
        assertTrue(registered)
        // The code from registration; a different lastCodeFor later proves the login sent a new
        // one.
        val first = app.server.lastCodeFor("new@home.example")
        logIn(form, "new@home.example", "secret1")
        app.screen(VerifyEmailFragment::class.java)
        app.waitFor("a new code") { app.server.lastCodeFor("new@home.example") != first }
    }

    @Test
    fun temporaryPasswordMustBeChangedAtFirstLogin() {
        // The server makes an account that must change its password, so login leads to
        // ForceChangePasswordFragment instead of the main scene.
        app.server.createTemporaryAccount("temp@home.example", "temp123")
        logIn(openLogin(), "temp@home.example", "temp123")

        val change = app.bindingOf<ThreeInputBinding>(app.screen(ForceChangePasswordFragment::class.java))
        // thirdInput takes the old password; secondInput and firstInput take the new one twice.
        app.type(change.thirdInput, "temp123")
        app.type(change.secondInput, "newpass1")
        app.type(change.firstInput, "newpass1")
        app.click(change.btnChangePassword)

        app.waitForMainDestination(R.id.mainscene_nav_NavFragment)
        assertEquals("temp@home.example", app.dataManager.getCurrentUser()?.email)
        // After the change the temporary password must be refused.
        assertEquals(ServiceErrorType.NotAuthorizedException, app.loginError("temp@home.example", "temp123"))
    }

    @Test
    fun forgottenPasswordIsResetWithThePin() {
        app.registerConfirmed("an@home.example", "secret1")
        app.click(openLogin().btnForgotPassword)
        val confirmEmail = app.bindingOf<InputFormBinding>(app.screen(ConfirmEmailFragment::class.java))
        app.type(confirmEmail.nameInput, "an@home.example")
        app.click(confirmEmail.btnConfirm)

        val pin = app.bindingOf<FormEditBinding>(app.screen(ConfirmPinFragment::class.java))
        // The six code boxes are inputThree to inputEight, while inputOne and inputTwo hold the
        // new password.
        val boxes = listOf(pin.inputThree, pin.inputFour, pin.inputFive, pin.inputSix, pin.inputSeven, pin.inputEight)
        app.type(pin.inputTwo, "newpass1")
        app.type(pin.inputOne, "newpass1")
        // Same wrong-code choice as the e-mail test: 111111 if the server sent 000000, otherwise
        // 000000.
        val mailed = app.server.lastCodeFor("an@home.example")
        (if (mailed == "000000") "111111" else "000000").forEachIndexed { i, c -> app.type(boxes[i], c.toString()) }
        app.click(pin.btnChangePassword)
        app.waitForToast(R.string.code_verify_wrong)

        app.click(pin.btnResend)
        app.waitForToast(R.string.resent_OTP_success)
        val resent = app.server.lastCodeFor("an@home.example")
        assertNotEquals(null, resent)
        resent.forEachIndexed { i, c -> app.type(boxes[i], c.toString()) }
        app.click(pin.btnChangePassword)

        // A successful reset returns to the login screen without signing in; signIn then proves
        // the new password works against the server.
        app.waitForLoadingDestination(R.id.registerscene_login_LoginFragment)
        assertEquals("an@home.example", app.signIn("an@home.example", "newpass1").email)
    }
}
