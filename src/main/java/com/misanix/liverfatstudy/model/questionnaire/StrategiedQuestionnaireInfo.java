/*
 * Wraps a questionnaire so that some questions appear only after the answer to another question.
 * The constructor copies the source questionnaire's fields and then calls init. init wraps every
 * question, puts questions that have no rules into the visible list, and attaches each conditional
 * question to the question named by its first rule. As the user moves forward,
 * getNextStrategiedQuestion splices shown related questions into the visible list and hides the
 * questions after them. setAnswerInfo and getQuestionResultList read and write answers on that
 * same visible list, and both lists travel through a Parcel in a fixed order.
 */
package com.misanix.liverfatstudy.model.questionnaire;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hiresearch.bridge.model.bridge.AnswerInfo;
import com.huawei.hiresearch.bridge.model.bridge.QuestionInfo;
import com.huawei.hiresearch.bridge.model.bridge.QuestionResult;
import com.huawei.hiresearch.bridge.model.bridge.QuestionRule;
import com.huawei.hiresearch.bridge.model.bridge.QuestionnaireInfo;
import com.huawei.hiresearch.common.utli.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StrategiedQuestionnaireInfo extends QuestionnaireInfo implements Parcelable{
    /**
     * Questions in display order. It starts with only the rule-free questions, and
     * getNextStrategiedQuestion adds and removes conditional ones. Answers and results are taken
     * from this list.
     */
    private List<StrategiedQuestionInfo> strategiedQuestionInfos = new ArrayList<>();
    /**
     * Every question wrapped once, in source order, including conditional ones that are not
     * currently visible.
     */
    private List<StrategiedQuestionInfo> allStrategiedQuestionInfos = new ArrayList<>();

    /**
     * Completion flag and date are changed only through their setters, and they are carried
     * through the Parcel.
     */
    private boolean compelete;
    private String compeleteDate;

    /**
     * init reads getQuestions(), so it must run after setQuestions; calling it earlier would leave
     * both lists empty.
     */
    public StrategiedQuestionnaireInfo(QuestionnaireInfo questionnaireInfo){
         setId(questionnaireInfo.getId());
         setProjectId(questionnaireInfo.getProjectId());
         setTitle(questionnaireInfo.getTitle());
         setDescription(questionnaireInfo.getDescription());
         setCreateTime(questionnaireInfo.getCreateTime());
         setUpdateTime(questionnaireInfo.getUpdateTime());
         setReleaseTime(questionnaireInfo.getReleaseTime());

         setReleaseStrategy(questionnaireInfo.getReleaseStrategy());
         setStrategyContent(questionnaireInfo.getStrategyContent());

         setQuestionsContent(questionnaireInfo.getQuestionsContent());
         setQuestions(questionnaireInfo.getQuestions());

         setStartTime(questionnaireInfo.getStartTime());
         setEndTime(questionnaireInfo.getEndTime());

         init();
    }

    /**
     * Matches by question id rather than by object identity. Returns -1 for a null list or
     * argument, a null or empty id, or no match.
     */
    private int getCurrentShowIndex(StrategiedQuestionInfo questionInfo){
        if(strategiedQuestionInfos == null || questionInfo == null) return -1;
        String questionId = questionInfo.getQuestionId();
        if(questionId == null || questionId.equals("")) return -1;

        for(int i = 0; i < strategiedQuestionInfos.size(); i++){
            StrategiedQuestionInfo temp = strategiedQuestionInfos.get(i);
            String tempId = temp.getQuestionId();
            if(tempId != null && tempId.equals(questionId)){
                return i;
            }
        }
        return -1;
    }

    private StrategiedQuestionInfo getQuestionInfoById(String id){
        for(int i = 0; i < strategiedQuestionInfos.size(); i++){
            StrategiedQuestionInfo info = strategiedQuestionInfos.get(i);
            if(info.getQuestionId().equals(id)){
                return info;
            }
        }
        return null;
    }

    /**
     * Example: A has no rules, and B and C each have a first rule naming A. After init the visible
     * list is [A], the full list is [A, B, C], and A's related list is [B, C].
     */
    private void init(){
        List<QuestionInfo> questionInfos = getQuestions();
        if(questionInfos == null) return;

        Map<String, List<StrategiedQuestionInfo>> relatedMap = new HashMap<>();

        for(int i = 0; i < questionInfos.size(); i++){
            StrategiedQuestionInfo info = new StrategiedQuestionInfo(i, questionInfos.get(i));
            allStrategiedQuestionInfos.add(info);

            List<QuestionRule> questionRules = info.getRules();
            if(questionRules == null || questionRules.size() < 1) {
                info.setShow(true);
                strategiedQuestionInfos.add(info);
                continue;
            }

            // Only the first rule decides which question a conditional question hangs under; any
            // later rules are ignored here.
            QuestionRule rule = questionRules.get(0);

            List<StrategiedQuestionInfo> list;
            if(!relatedMap.containsKey(rule.getQuestionId())){
                list = new ArrayList<>();
            }else{
                list = relatedMap.get(rule.getQuestionId());
            }
            list.add(info);
            relatedMap.put(rule.getQuestionId(), list);

        }

        // A second pass is needed because a question that controls others may come later in source
        // order than the questions that depend on it.
        for(StrategiedQuestionInfo info : allStrategiedQuestionInfos){
            String questionId = info.getQuestionId();
            if(relatedMap.containsKey(questionId)){
                info.setRelatedQuestions(relatedMap.get(questionId));
            }
        }
    }

    /**
     * Removes at most the first visible entry with a matching id.
     */
    private void removeShowQuestion(StrategiedQuestionInfo questionInfo) {
        if(strategiedQuestionInfos == null || questionInfo == null) return;

        int index = getCurrentShowIndex(questionInfo);
        if(index < 0) return;

        strategiedQuestionInfos.remove(index);
    }

    /**
     * Also clears related questions of visible ones, so answers stored on conditional questions
     * that are not yet shown are wiped too.
     */
    public void clearAnswerInfo(){
        for(int i = 0; i < strategiedQuestionInfos.size(); i++){
            StrategiedQuestionInfo strategiedQuestionInfo = strategiedQuestionInfos.get(i);
            strategiedQuestionInfos.get(i).setAnswer(null);

            if(strategiedQuestionInfo.getRelatedQuestions() == null) continue;
            for(int j = 0; j < strategiedQuestionInfo.getRelatedQuestions().size(); j++){
                StrategiedQuestionInfo info = strategiedQuestionInfos.get(i).getRelatedQuestions().get(j);
                info.setAnswer(null);
            }
        }
    }

    public List<StrategiedQuestionInfo> getAllStrategiedQuestionInfos() {
        return allStrategiedQuestionInfos;
    }

    public String getCompeleteDate() {
        return compeleteDate;
    }

    /**
     * A null argument means start, and it returns the first visible question; that call throws
     * IndexOutOfBoundsException if no question is visible. The show flags of the list returned by
     * refreshRelatedQuestions decide what is inserted or removed.
     */
    public StrategiedQuestionInfo getNextStrategiedQuestion(StrategiedQuestionInfo strategiedQuestionInfo) {
        if(strategiedQuestionInfo == null) return strategiedQuestionInfos.get(0);

        List<StrategiedQuestionInfo> relatedInfos = strategiedQuestionInfo.refreshRelatedQuestions();

        if(strategiedQuestionInfos != null){

            //先检查相关联问题status，若满足条件的话显示该题
            for(int i = relatedInfos.size() - 1; i >= 0; i--){
                StrategiedQuestionInfo info = relatedInfos.get(i);
                // A related question that is now hidden is dropped from the visible list if it was
                // there.
                if(!info.isShow()){
                    int index = getCurrentShowIndex(info);
                    if(index >= 0){
                        removeShowQuestion(info);
                    }
                    continue;
                }

                int currentShowIndex = getCurrentShowIndex(strategiedQuestionInfo);
                if(currentShowIndex < 0) continue;

                int relateIndex = getCurrentShowIndex(info);
                if(relateIndex < 0){
                    strategiedQuestionInfos.add(currentShowIndex + 1, info);
                    // After an insert, each later visible question that is not a shown related
                    // question loses its answer and is flagged hidden. It stays in the list.
                    int secondIndex = currentShowIndex + 2;
                    if(secondIndex < strategiedQuestionInfos.size()){
                        for(int index = secondIndex; index < strategiedQuestionInfos.size(); index++){
                            StrategiedQuestionInfo shownInfo = strategiedQuestionInfos.get(index);
                            if(relatedInfos.contains(shownInfo) && shownInfo.isShow()) continue;
                            strategiedQuestionInfos.get(index).setAnswer(null);
                            strategiedQuestionInfos.get(index).setShow(false);
                        }
                    }
                }
            }
        }

        // Returns the first visible question whose source position lies beyond the current one.
        // Earlier entries passed on the way are flagged shown. Returns null when the current
        // question is the last one.
        for(StrategiedQuestionInfo questionInfo : strategiedQuestionInfos){
            if(questionInfo.getOriginalIndex() > strategiedQuestionInfo.getOriginalIndex()){
                return questionInfo;
            }
            questionInfo.setShow(true);
        }

        return null;
    }

    /**
     * Skips back over unanswered questions and returns the nearest earlier answered one. Returns
     * null at the first position or when the question is not visible.
     */
    public StrategiedQuestionInfo getPreviousStrategiedQuestion(StrategiedQuestionInfo strategiedQuestionInfo) {
        if(strategiedQuestionInfo == null) return strategiedQuestionInfos.get(0);
        int index  = getCurrentShowIndex(strategiedQuestionInfo);
        if(index <= 0) return null;

        index -= 1;
        for(int i = index; i >= 0; i--){
            if(strategiedQuestionInfos.get(i).getAnswer() == null) continue;
            return strategiedQuestionInfos.get(i);
        }

        return null;
    }

    /**
     * All results share one date string formatted once. Unanswered visible questions are skipped,
     * and each result gets a fresh UID before its answer is attached.
     */
    public List<QuestionResult> getQuestionResultList(){
        List<QuestionResult> questionResults = new ArrayList<>();
        if(strategiedQuestionInfos == null) return questionResults;

        Date date = new Date();
        String currentDate = DateUtil.formatDate(date);
        for(int i = 0; i < strategiedQuestionInfos.size(); i++){
            QuestionInfo info = strategiedQuestionInfos.get(i);
            if(info.getAnswer() == null) continue;
            QuestionResult result = new QuestionResult(info.getHealthId(), getProjectId(), info.getExternalId(), getId(), info.getQuestionId(), info.getQuestiontype(), currentDate);
            result.refreshUID();
            result.setAnswer(info.getAnswer());
            questionResults.add(result);
        }
        return questionResults;
    }

    public List<StrategiedQuestionInfo> getStrategiedQuestionInfos() {
        return strategiedQuestionInfos;
    }

    public boolean isCompelete() {
        return compelete;
    }

    public void setAllStrategiedQuestionInfos(List<StrategiedQuestionInfo> allStrategiedQuestionInfos) {
        this.allStrategiedQuestionInfos = allStrategiedQuestionInfos;
    }

    /**
     * Sets the answer on every visible question with this id. Otherwise it searches their related
     * lists, so a conditional question can hold an answer before it is inserted.
     */
    public void setAnswerInfo(String questionId, AnswerInfo answerInfo) {
        for(int i = 0; i < strategiedQuestionInfos.size(); i++){
            StrategiedQuestionInfo strategiedQuestionInfo = strategiedQuestionInfos.get(i);
            if(strategiedQuestionInfo.getQuestionId().equals(questionId)){
                strategiedQuestionInfos.get(i).setAnswer(answerInfo);
            }else{
                if(strategiedQuestionInfo.getRelatedQuestions() == null) continue;
                for(int j = 0; j < strategiedQuestionInfo.getRelatedQuestions().size(); j++){
                    StrategiedQuestionInfo info = strategiedQuestionInfo.getRelatedQuestions().get(j);
                    if(info.getQuestionId() != null && info.getQuestionId().equals(questionId)){
                        strategiedQuestionInfos.get(i).getRelatedQuestions().get(j).setAnswer(answerInfo);
                    }
                }
            }
        }
    }

    public void setCompelete(boolean compelete) {
        this.compelete = compelete;
    }

    public void setCompeleteDate(String compeleteDate) {
        this.compeleteDate = compeleteDate;
    }

    public void setStrategiedQuestionInfos(List<StrategiedQuestionInfo> strategiedQuestionInfos) {
        this.strategiedQuestionInfos = strategiedQuestionInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.strategiedQuestionInfos);
        dest.writeTypedList(this.allStrategiedQuestionInfos);
        dest.writeByte(this.compelete ? (byte) 1 : (byte) 0);
        dest.writeString(this.compeleteDate);
    }

    protected StrategiedQuestionnaireInfo(Parcel in) {
        super(in);
        // Each list is rebuilt by separate CREATOR calls, so a question held in both lists comes
        // back as two distinct objects. init is not run on this path.
        this.strategiedQuestionInfos = in.createTypedArrayList(StrategiedQuestionInfo.CREATOR);
        this.allStrategiedQuestionInfos = in.createTypedArrayList(StrategiedQuestionInfo.CREATOR);
        this.compelete = in.readByte() != 0;
        this.compeleteDate = in.readString();
    }

    public static final Parcelable.Creator<StrategiedQuestionnaireInfo> CREATOR = new Parcelable.Creator<StrategiedQuestionnaireInfo>() {
        @Override
        public StrategiedQuestionnaireInfo createFromParcel(Parcel source) {
            return new StrategiedQuestionnaireInfo(source);
        }

        @Override
        public StrategiedQuestionnaireInfo[] newArray(int size) {
            return new StrategiedQuestionnaireInfo[size];
        }
    };
}
