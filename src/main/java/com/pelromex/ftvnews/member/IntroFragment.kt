/*
 * Shows the intro screen in the login flow: one button navigates to the login fragment, the other
 * records the intro as shown and replaces the login activity with MMMainActivity. While this
 * fragment is attached, a lifecycle-bound back callback consumes back presses, so leaving needs
 * one of the two buttons.
 */
package com.pelromex.ftvnews.member

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.pelromex.api.MMFavor
import com.pelromex.ftvnews.MMMainActivity
import com.pelromex.ftvnews.databinding.FragmentIntroBinding

class IntroFragment : Fragment() {

    private var _binding: FragmentIntroBinding? = null
    /**
     * Valid only while _binding is set, from onCreateView until onDestroy; reading it outside that
     * window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentIntroBinding.inflate(inflater,container,false)

        binding.btnLogin.setOnClickListener {
            findNavController().navigate(IntroFragmentDirections.actionIntroFragmentToLoginFragment())
        }
        binding.btnSkip.setOnClickListener {
            // Recorded before leaving; LoginActivity reads this flag when it picks its start
            // screen.
            MMFavor.getInstance().setting.setIsIntroAlreadyShow(true)
            startActivity(Intent(requireActivity(), MMMainActivity::class.java))
            // Finishing removes the login activity, so back from the main screen does not return
            // here.
            requireActivity().finish()
        }

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Swallows back presses while this screen is shown
            }
        }

        // With this fragment as owner, the callback is active only while the fragment is started
        // and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)

    }

    override fun onDestroy() {
        super.onDestroy()

        _binding = null
    }
}
