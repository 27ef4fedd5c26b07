/*
 * Loads the shop's notification messages on an io thread and shows them on the main thread in a
 * list below a "mark all read" button. The button's listener leads to markAllRead, which reloads
 * through loadMessages only when the server call succeeds. Every request is added to one
 * CompositeDisposable that is cleared in onDestroyView, so no response reaches the fragment after
 * its view is gone. Each successful load also hands the messages to SideMenuState.
 */
package com.torlanix.notify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import app.notify.NotifyMessageViewHolder
import app.startup.R
import com.torlanix.data.model.NotifyMessage
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logging.CrashLogger
import ralrenia.ClickActionListener
import zk.SideMenuState

/** The signed-in member's notification messages; all can be marked read at once (the member badge follows them). */
class NotifyTabFragment : Fragment() {

    /** The message rows ([NotifyMessageViewHolder]: the type's icon, title, content and how long ago). */
    val adapter = MessageAdapter()

    class MessageAdapter : RecyclerView.Adapter<NotifyMessageViewHolder>() {
        // Each new list redraws every row at once.
        var items: List<NotifyMessage> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            NotifyMessageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.notify_list_item, parent, false))

        override fun getItemCount() = items.size

        // The row gets both its message and its position.
        override fun onBindViewHolder(holder: NotifyMessageViewHolder, position: Int) = holder.bind(items[position], position)
    }

    /**
     * clear, unlike dispose, leaves the container usable, so a view created again can still add
     * requests.
     */
    private val disposables = CompositeDisposable()

    /** "Mark all read" above the messages: its confirm (ClickActionListener kind 9) runs [markAllRead]. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply {
                setText(R.string.notify_mark_all_read)
                // The click goes through ClickActionListener, which leads to markAllRead.
                setOnClickListener(ClickActionListener(this@NotifyTabFragment))
            })
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@NotifyTabFragment.adapter
            })
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Messages are loaded again every time the view is created.
        loadMessages()
    }

    override fun onDestroyView() {
        // Cancels pending requests so a late response does not touch the adapter or call
        // requireContext on a detached fragment.
        disposables.clear()
        super.onDestroyView()
    }

    fun loadMessages() {
        disposables.add(
            TorlaNixApiClient.notifyService.getNotifyMessages(AppConfig.getShopId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A response with null data clears the rows.
                    adapter.items = it.data.orEmpty()
                    // Keeps the list just shown, so the side menu state follows the same messages.
                    SideMenuState(requireContext()).keepNewMessage(adapter.items)
                }, { CrashLogger.log(it) })
        )
    }

    /** Marks every message read on the server, then shows the messages again. */
    fun markAllRead() {
        // On failure the error is only logged and the shown messages stay as they were.
        disposables.add(
            TorlaNixApiClient.notifyService.readAllNotifyMessages(AppConfig.getShopId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loadMessages() }, { CrashLogger.log(it) })
        )
    }
}
