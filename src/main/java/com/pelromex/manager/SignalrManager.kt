/*
 * Wraps a SignalR websocket connection to the "onlineHub" hub: server-pushed events are passed to
 * an OnEventListener, and group joins, exits, hellos and chat messages are sent back as hub
 * invocations. The constructor builds the proxy, registers every handler and starts connecting.
 * The stateChanged callback keeps isConnected in step, and each outgoing call checks it first,
 * restarting the connection when it is false. mGroupName is the state they share: a join records
 * it, an exit clears it if it is unchanged, and each completed start rejoins it.
 */
package com.pelromex.manager

import android.content.Context
import com.ftv.signalr.client.ConnectionState
import com.ftv.signalr.client.hubs.HubConnection
import com.ftv.signalr.client.hubs.HubProxy
import com.ftv.signalr.client.transport.WebsocketTransport
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SignalrManager(private val mContext: Context, private val event: OnEventListener) {
    private val TAG = "SignalrManager"
    private val HUB_URL = "https://hub.example"
    private var mHubConnection: HubConnection? = null
    private var mHub: HubProxy? = null
    /**
     * Group remembered across reconnects, and sent as the group argument of chat messages; empty
     * means no group.
     */
    private var mGroupName = ""
    private var isConnected = false

    init {
        initSignalR()
    }

    fun isConnected() = isConnected

    fun setConnected(isConnected: Boolean) {
        this.isConnected = isConnected
    }

    private fun initSignalR() {
        mHubConnection = HubConnection(HUB_URL)
        mHub = mHubConnection!!.createHubProxy("onlineHub")
        // mGroupName is a non-null String, so the server's hello is always answered, even with an
        // empty name.
        mHub?.on("gotServerHelloRequest") { mGroupName?.let { clientSendHello(it) } }
        // The trailing class arguments give the types the payload values are read as, in order.
        mHub?.on("gotMidrollRequest", { midroll: Int ->
            event.gotMidrollRequest(midroll)
            event.showToast("gotMidrollRequest:${midroll}")
        }, Int::class.java)
        mHub?.on("gotMidrollCancel") {
            event.gotMidrollCancel()
            event.showToast("gotMidrollCancel")
        }
        // A server error restarts the connection before the toast is shown.
        mHub?.on("gotError") {
            reConnect()
            event.showToast("gotError")
        }
        mHub?.on("gotStop") {
            event.gotStop()
            event.showToast("gotStop")
        }
        mHub?.on("gotOpen") {
            event.gotOpen()
            event.showToast("gotOpen")
        }
        mHub?.on("gotClose") {
            event.gotClose()
            event.showToast("gotClose")
        }
        mHub?.on("gotMessage", { id: Int, userId: String, name: String, image: String, message: String, time: String, level: String ->
            event.gotMessage(id, userId, name, image, message, time, level)
        }, Int::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java)
        mHubConnection?.error { error -> }
        // isConnected follows the library's state changes, so a value set through setConnected
        // lasts only until the next change.
        mHubConnection?.stateChanged { oldState, newState ->
            isConnected = newState == ConnectionState.Connected
        }
        startConnect()

    }

    private fun startConnect(){
        val future = mHubConnection?.start(WebsocketTransport { text, level -> })
        // rejoin the remembered group once the connection is up
        future?.done { _ -> mGroupName?.takeIf { it.isNotEmpty() }?.let { joinGroup(it) } }

    }

    /**
     * When connected, mGroupName is updated only after the server acknowledges the join. When not,
     * the name is stored first, so the done callback in startConnect can rejoin it once a restart
     * completes.
     */
    fun joinGroup(assetId: String) {
        if (isConnected) {
            GlobalScope.launch {
                try {
                    val future = mHub?.invoke("joinGroup", assetId)
                    // get() blocks this coroutine until the hub replies. A failure is swallowed,
                    // so the toast and the group update are skipped.
                    future?.get()
                    event.showToast("joinGroup:$assetId")
                    mGroupName = assetId
                } catch (e: Exception) {
                }
            }
        } else {
            mGroupName = assetId
            reConnect()
        }
    }

    fun exitGroup() {
        if (isConnected) {
            // Taken before launching, so the invoke and the later comparison use the name from the
            // time of the call.
            val groupName = mGroupName
            GlobalScope.launch {
                try {
                    val future = mHub?.invoke("exitGroup", groupName)
                    future?.get()
                    event.showToast("exitGroup:$groupName")
                    // Cleared so a later reconnect does not rejoin the group just left, unless a
                    // join has set another group meanwhile.
                    if (mGroupName == groupName) mGroupName = ""
                } catch (e: Exception) {
                }
            }
        } else {
            reConnect()
        }
    }

    /**
     * After this, reConnect and startConnect do nothing until checkConnectStatus calls initSignalR
     * again.
     */
    fun release(){
        mHubConnection?.let {
            it.disconnect()
            it.stop()
        }
        mHubConnection = null
    }

    private fun reConnect() {
        // Reuses the same connection object, so the handlers registered in initSignalR stay in
        // place.
        mHubConnection?.let {
            it.disconnect()
            it.stop()
            startConnect()
        }
    }

    fun clientSendHello(groupName: String) {
        if (isConnected) {
            GlobalScope.launch {
                try {
                    val future = mHub?.invoke("clientSendHello", groupName)
                    future?.get()
                    event.showToast("clientSendHello:$groupName")
                } catch (e: Exception) {
                }
            }
        } else {
            reConnect()
        }
    }
    fun sendChat(text: String, token: String, deviceId: String) {
        if (isConnected) {
            GlobalScope.launch {
                try {
                    // The arguments are the remembered group, token, deviceId and text, in that
                    // order.
                    val future = mHub?.invoke("gotAppClientMessage", mGroupName, token, deviceId, text)
                    future?.get()
                    event.showToast("gotAppClientMessage:$text")
                } catch (e: Exception) {
                }
            }
        } else {
            reConnect()
        }
    }

    /**
     * When disconnected, the whole connection is torn down and rebuilt with fresh handlers. When
     * connected, the remembered group is joined again, even if it is empty.
     */
    fun checkConnectStatus(){
        if(!isConnected){
            release()
            initSignalR()
        }else{
            mGroupName?.let {
                joinGroup(it)
            }
        }
    }


    /**
     * showToast reports each pushed event here as well as each acknowledged outgoing call.
     */
    interface OnEventListener {
        fun gotMidrollRequest(sec: Int)
        fun gotMidrollCancel()
        fun gotOpen()
        fun gotClose()
        fun gotStop()
        fun showToast(text : String)
        fun gotMessage(id: Int, userId: String, name: String, image: String, message: String, time: String, level: String)
    }
}
