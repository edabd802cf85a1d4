/*
 * The e-mail login sheet's forms: sign-in with a password, registration, password reset.
 */
package com.norbelia.total.bottomsheet

enum class EmailLoginMode { LOGIN, REGISTER, FORGOT_PASSWORD }
