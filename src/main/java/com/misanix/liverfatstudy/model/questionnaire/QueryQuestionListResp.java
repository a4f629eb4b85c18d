/*
 * Holds a question-list query response: an overall unread total plus questions, each with text
 * fields, state and type codes, an unread count and a message thread. It is a plain bean with
 * getters and setters, and it is Parcelable at two levels. The response writes its list as a typed
 * list, and each QuestionListBean writes its scalar fields in a fixed order and then its messages
 * with writeList. MessageListBean is Serializable, not Parcelable, so each message goes into the
 * parcel by Java serialization. At each level, the reading constructor and writeToParcel must
 * agree field by field and in the same order.
 */
package com.misanix.liverfatstudy.model.questionnaire;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题列表查询的返回
 */
public class QueryQuestionListResp implements Parcelable {

    /**
     * Stored as received; nothing here adds it up from the per-question unread counts.
     */
    private int unReadTotal;
    /**
     * May be null when never set; writeTypedList writes a null marker, and createTypedArrayList
     * then rebuilds null.
     */
    private List<QuestionListBean> questionList;

    /**
     * Reads unReadTotal and then the typed list, matching the order in writeToParcel.
     */
    protected QueryQuestionListResp(Parcel in) {
        unReadTotal = in.readInt();
        questionList = in.createTypedArrayList(QuestionListBean.CREATOR);
    }

    public QueryQuestionListResp() {
    }

    /**
     * Required by Parcelable to rebuild responses and response arrays from a parcel.
     */
    public static final Creator<QueryQuestionListResp> CREATOR = new Creator<QueryQuestionListResp>() {
        @Override
        public QueryQuestionListResp createFromParcel(Parcel in) {
            return new QueryQuestionListResp(in);
        }

        @Override
        public QueryQuestionListResp[] newArray(int size) {
            return new QueryQuestionListResp[size];
        }
    };

    /**
     * Returns the stored list itself, so changes made by the caller also change this response.
     */
    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public int getUnReadTotal() {
        return unReadTotal;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    public void setUnReadTotal(int unReadTotal) {
        this.unReadTotal = unReadTotal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first and the list second; the Parcel constructor depends on this order.
        dest.writeInt(unReadTotal);
        dest.writeTypedList(questionList);
    }

    /**
     * One question in the response, with its text fields, state and type codes, unread count and
     * message thread; it parcels itself field by field.
     */
    public static class QuestionListBean implements Parcelable {
        private String questionId;
        private String suggestion;
        private int state;
        private String type;
        private String contactInformation;
        private String timestamp;
        private String remark;
        private int unReadNum;
        private List<MessageListBean> messageList;

        /**
         * Reads the nine fields in exactly the order writeToParcel writes them: six strings and
         * two ints, interleaved, and then the message list.
         */
        protected QuestionListBean(Parcel in) {
            questionId = in.readString();
            suggestion = in.readString();
            state = in.readInt();
            type = in.readString();
            contactInformation = in.readString();
            timestamp = in.readString();
            remark = in.readString();
            unReadNum = in.readInt();
            // readList appends into an existing list, so an empty ArrayList is created first.
            // MessageListBean's class loader is passed because its items come back through Java
            // deserialization.
            messageList = new ArrayList<>();
            in.readList(messageList, MessageListBean.class.getClassLoader());
        }

        public QuestionListBean() {
        }

        /**
         * Used by the outer response's createTypedArrayList to rebuild each question.
         */
        public static final Creator<QuestionListBean> CREATOR = new Creator<QuestionListBean>() {
            @Override
            public QuestionListBean createFromParcel(Parcel in) {
                return new QuestionListBean(in);
            }

            @Override
            public QuestionListBean[] newArray(int size) {
                return new QuestionListBean[size];
            }
        };

        public String getContactInformation() {
            return contactInformation;
        }

        /**
         * Returns the live list, not a copy.
         */
        public List<MessageListBean> getMessageList() {
            return messageList;
        }

        public String getQuestionId() {
            return questionId;
        }

        public String getRemark() {
            return remark;
        }

        public int getState() {
            return state;
        }

        public String getSuggestion() {
            return suggestion;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getType() {
            return type;
        }

        public int getUnReadNum() {
            return unReadNum;
        }

        public void setContactInformation(String contactInformation) {
            this.contactInformation = contactInformation;
        }

        public void setMessageList(List<MessageListBean> messageList) {
            this.messageList = messageList;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setSuggestion(String suggestion) {
            this.suggestion = suggestion;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUnReadNum(int unReadNum) {
            this.unReadNum = unReadNum;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(questionId);
            dest.writeString(suggestion);
            dest.writeInt(state);
            dest.writeString(type);
            dest.writeString(contactInformation);
            dest.writeString(timestamp);
            dest.writeString(remark);
            dest.writeInt(unReadNum);
            // writeList stores each message with Parcel's generic value writing; because
            // MessageListBean is Serializable, each message is serialized as a whole.
            dest.writeList(messageList);
        }

        /**
         * A single message in a question's thread, with a read flag, content, type codes and a
         * timestamp, all stored as received. Being Serializable, it needs no parcel code of its
         * own.
         */
        public static class MessageListBean implements java.io.Serializable {
            private int messageAlreadyRead;
            private String messageContent;
            private int messageType;
            private int questionType;
            private String timestamp;

            public int getMessageAlreadyRead() {
                return messageAlreadyRead;
            }

            public String getMessageContent() {
                return messageContent;
            }

            public int getMessageType() {
                return messageType;
            }

            public int getQuestionType() {
                return questionType;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setMessageAlreadyRead(int messageAlreadyRead) {
                this.messageAlreadyRead = messageAlreadyRead;
            }

            public void setMessageContent(String messageContent) {
                this.messageContent = messageContent;
            }

            public void setMessageType(int messageType) {
                this.messageType = messageType;
            }

            public void setQuestionType(int questionType) {
                this.questionType = questionType;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }
        }
    }
}
