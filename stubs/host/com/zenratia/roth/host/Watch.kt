/*
 * Stand-in for the paired watch and for the wearable data layer of Google Play services that carries
 * its messages, neither of which can be had here. A Robolectric shadow of Wearable (registered in
 * robolectric.properties, which has Robolectric instrument that class) hands out node and message clients
 * over one stand-in watch, a connected node with a display name. A message sent to a connected node succeeds and
 * is kept in [received], and [heard] is told of it (the start prints it); one sent to any other node
 * fails. A test may empty [nodes]: then no watch is connected. The clients' other calls are not used.
 */
package com.zenratia.roth.host

import android.content.Context
import android.net.Uri
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.NodeClient
import com.google.android.gms.wearable.Wearable
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.IOException

@Implements(Wearable::class)
class Watch {
    class Device(private val id: String, private val name: String) : Node {
        override fun getId() = id
        override fun getDisplayName() = name
        override fun isNearby() = true
    }

    /** A message the watch received. */
    data class Message(val node: String, val path: String, val text: String)

    private class Nodes(ctx: Context) : NodeClient(ctx, GoogleApi.Settings.DEFAULT_SETTINGS) {
        override fun getConnectedNodes(): Task<List<Node>> = Tasks.forResult(nodes.toList())
        override fun getLocalNode(): Task<Node> = unused()
        override fun getCompanionPackageForNode(node: String): Task<String> = unused()
        override fun getNodeId(node: String): Task<String> = unused()
    }

    private class Messages(ctx: Context) : MessageClient(ctx, GoogleApi.Settings.DEFAULT_SETTINGS) {
        override fun sendMessage(node: String, path: String, data: ByteArray?): Task<Int> {
            if (nodes.none { it.id == node }) return Tasks.forException(IOException("node $node is not connected"))
            val message = Message(node, path, String(data ?: ByteArray(0), Charsets.UTF_8)).also { received += it }
            heard(message)
            return Tasks.forResult(received.size)
        }
        override fun addListener(listener: OnMessageReceivedListener): Task<Void> = unused()
        override fun addListener(listener: OnMessageReceivedListener, uri: Uri, filter: Int): Task<Void> = unused()
        override fun removeListener(listener: OnMessageReceivedListener): Task<Boolean> = unused()
        override fun addRpcService(service: RpcService, path: String): Task<Void> = unused()
        override fun addRpcService(service: RpcService, path: String, node: String): Task<Void> = unused()
        override fun removeRpcService(service: RpcService): Task<Boolean> = unused()
        override fun sendRequest(node: String, path: String, data: ByteArray?): Task<ByteArray> = unused()
    }

    companion object {
        val nodes = mutableListOf(Device("watch-1", "Часы"))
        val received = ArrayList<Message>()
        var heard: (Message) -> Unit = {}

        private fun unused(): Nothing = throw UnsupportedOperationException("not used by the app")

        @JvmStatic @Implementation
        fun getNodeClient(ctx: Context): NodeClient = Nodes(ctx)

        @JvmStatic @Implementation
        fun getMessageClient(ctx: Context): MessageClient = Messages(ctx)
    }
}
