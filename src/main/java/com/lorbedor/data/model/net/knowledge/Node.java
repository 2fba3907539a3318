package com.lorbedor.data.model.net.knowledge;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.data.model.local.Contact;

/**
 * A node (folder or file) of the knowledge base.
 */
public class Node implements Parcelable {

    public String node_id;

    /**
     * 2 is the kind a custom page shows.
     */
    public int type;

    /**
     * The file's name with its extension.
     */
    public String node_name;

    public Contact createUser;

    /**
     * Address where the node can be viewed.
     */
    public String share_url;

    public Node() {
    }

    protected Node(Parcel in) {
        this.node_id = in.readString();
        this.type = in.readInt();
        this.node_name = in.readString();
        this.createUser = in.readParcelable(Contact.class.getClassLoader());
        this.share_url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.node_id);
        dest.writeInt(this.type);
        dest.writeString(this.node_name);
        dest.writeParcelable(this.createUser, flags);
        dest.writeString(this.share_url);
    }

    public static final Creator<Node> CREATOR = new Creator<Node>() {
        @Override
        public Node createFromParcel(Parcel source) {
            return new Node(source);
        }

        @Override
        public Node[] newArray(int size) {
            return new Node[size];
        }
    };
}
