package com.torlanix.notify

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import com.torlanix.data.model.notify.NotifyMessage
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.ui.TextRowAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logging.CrashLogger

/** The signed-in member's notification messages, unread ones marked; all can be marked read at once. */
class NotifyTabFragment : Fragment() {

    /** The message rows: title and text, an unread one in bold. */
    val adapter = TextRowAdapter<NotifyMessage> { row, message ->
        row.text = listOfNotNull(message.title, message.body).joinToString("\n")
        row.setTypeface(null, if (message.isRead) Typeface.NORMAL else Typeface.BOLD)
    }

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@NotifyTabFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadMessages()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    fun loadMessages() {
        disposables.add(
            TorlaNixApiClient.notifyService.getNotifyMessages(AppConfig.getShopId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ adapter.items = it.data.orEmpty() }, { CrashLogger.log(it) })
        )
    }

    /** Marks every message read on the server, then shows the messages again. */
    fun markAllRead() {
        disposables.add(
            TorlaNixApiClient.notifyService.readAllNotifyMessages(AppConfig.getShopId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loadMessages() }, { CrashLogger.log(it) })
        )
    }
}
