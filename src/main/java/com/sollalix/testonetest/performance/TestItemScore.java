/*
 * Turns raw benchmark results into scores, one nested scorer per test kind, behind a dispatcher
 * that implements the same ITestItemScore interface. The dispatcher reads a class-name prefix from
 * the message bundle, builds the matching nested class by reflection, caches it, and forwards
 * handleData and result to it. Each scorer parses msg.obj and keeps running sums or partial scores
 * across handleData calls; result then combines them and passes one of the shared static raw-info
 * objects to the OriginalHardDataInfo singleton. A scorer's constructor creates the info object
 * its handleData writes into, so construction must come first; OpenGlEsTestItemScore writes into
 * the graphInfo that GraphicsTestItemScore creates.
 */
package com.sollalix.testonetest.performance;

import android.os.Message;

import com.sollalix.testonetest.activity.CustomApplication;
import com.sollalix.testonetest.model.OriginalCpuInfo;
import com.sollalix.testonetest.model.OriginalDBInfo;
import com.sollalix.testonetest.model.OriginalGraphInfo;
import com.sollalix.testonetest.model.OriginalHardDataInfo;
import com.sollalix.testonetest.model.OriginalMemInfo;
import com.sollalix.testonetest.model.OriginalSdInfo;
import com.sollalix.testonetest.util.LOG;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类，存储各项测试结果的统计，只负责打分，并且包含了各类具体的打分实现
 * 单项打分模块与实际测试必须一一对应，所以打分模块均不作为外部使用，不通过外部传参
 */
public class TestItemScore implements ITestItemScore {
    /**
     * These raw-value holders are shared by every dispatcher and scorer. Each scorer constructor
     * replaces its own holder with a fresh object, and handleData then fills that holder through
     * its setters.
     */
    private static OriginalCpuInfo cpuInfo;
    private static OriginalMemInfo memInfo;
    private static OriginalGraphInfo graphInfo;
    private static OriginalSdInfo sdInfo;
    private static OriginalDBInfo dbInfo;

    /**
     * The cache is keyed by the full binary class name and is held per dispatcher instance. As a
     * result, the same scorer object, with the state its handleData calls built, answers every
     * later call made through this dispatcher.
     */
    private HashMap<String, ITestItemScore> scoresHashMap = new HashMap<>();

    /**
     * 通过类名获取对应的ItemScore，并存储在scoresHashMap中
     */
    private ITestItemScore getItemScore_(Message msg) {
        ITestItemScore itemScore = null;
        String className = msg.getData().getString("className");
        // The '$' form is the binary name of a nested class, which Class.forName requires. For
        // example, the prefix "Cpu" becomes
        // "com.sollalix.testonetest.performance.TestItemScore$CpuTestItemScore".
        className = "com.sollalix.testonetest.performance.TestItemScore$" + className +"TestItemScore";
        if (!scoresHashMap.containsKey(className)) {
            try {
                // Each nested scorer declares exactly one no-argument constructor, so index 0 is
                // that constructor. An unknown prefix makes forName throw. The exception is
                // printed, null is returned, and nothing is cached, so the lookup is tried again
                // on the next message.
                itemScore = (ITestItemScore)Class.forName(className).getDeclaredConstructors()[0].newInstance();
                if (itemScore != null) {
                    scoresHashMap.put(className, itemScore);
                }
            }  catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            itemScore = scoresHashMap.get(className);
        }

        return itemScore;
    }

    /**
     * 过程处理
     * @param msg ，msg中有msg.obj（数据），msg.getData().getString("className")（类名前缀）
     * @return 分数
     */
    @Override
    public HashMap<String, String> handleData(Message msg) {
        // Returns null when no scorer could be found or built for the prefix, so callers must
        // accept a null map.
        HashMap<String, String> result = null;
        ITestItemScore itemScore = getItemScore_(msg);
        if (itemScore != null)
            result = itemScore.handleData(msg);
        return result;
    }

    /**
     * 结果处理
     */
    @Override
    public HashMap<String, String> result(Message msg) {
        HashMap<String, String> result = null;
        // This reaches the same cached instance that handleData used, which is why result can read
        // the state the earlier messages accumulated.
        ITestItemScore itemScore = getItemScore_(msg);
        if (itemScore != null)
            result = itemScore.result(msg);
        return result;
    }

    /**
     * Scores six memory speed readings carried in one JSON result. Each reading is scaled against
     * its own base, given its own offset, and the six terms are added together.
     */
    public static class MemSpeedTestItemScore implements ITestItemScore {
        /**
         * 单项打分的一些信息如权重因子，系数等
         */
        static float SB_MemSpeed_weight = 0.2f;
        /**
         * Together with the 100 and the weight of 0.2, this makes the scale factor for each term
         * 100 × 0.2 × 5 = 100, so a term equals 100 × reading / base + delta.
         */
        static float SB_MemSpeed_coefficient = 5;
        /**
         * The arrays run parallel to resultI in the order doublew, singlew, intw, doubler,
         * singler, intr. For example, a singlew reading of 3200 against base 1600 gives 200, plus
         * delta 10, for 210.
         */
        int[] base = {225, 1600, 900, 2500, 850, 850};
        int[] delta = {0, 10, 50, 50, 200, 195};

        /**
         * 根据实际情况分别存储，6个测试
         */
        int resultI[] = new int[6];
        /**
         * This running total is never reset, so every type "2" message adds its six terms on top
         * of the previous ones.
         */
        long score_f = 0;

        public MemSpeedTestItemScore() {
            OriginalMemInfo memInfo=new OriginalMemInfo();
            TestItemScore.memInfo=memInfo;
        }

        @Override
        public HashMap<String, String> handleData(Message msg) {
            HashMap<String, String> data = (HashMap<String, String>) msg.obj;
            String type = data.get("type");
            HashMap<String, String> tempData = data;

            // Only type "2" messages are scored. Any other type returns the incoming map
            // unchanged.
            if (type.equals("2")) {
                JSONObject json;
                try {
                    json = new JSONObject(data.get("result"));
                    // All six getInt calls run before any setter or score update. If one key is
                    // missing, the JSONException therefore leaves memInfo and score_f exactly as
                    // they were, and the returned "score" is the earlier total.
                    resultI[0] = json.getInt("doublew");
                    resultI[1] = json.getInt("singlew");
                    resultI[2] = json.getInt("intw");
                    resultI[3] = json.getInt("doubler");
                    resultI[4] = json.getInt("singler");
                    resultI[5] = json.getInt("intr");

                    TestItemScore.memInfo.setDoublew(resultI[0]+"");
                    TestItemScore.memInfo.setSinglew(resultI[1]+"");
                    TestItemScore.memInfo.setIntw(resultI[2]+"");
                    TestItemScore.memInfo.setDoubler(resultI[3]+"");
                    TestItemScore.memInfo.setSingler(resultI[4]+"");
                    TestItemScore.memInfo.setIntr(resultI[5]+"");

                    for(int i=0;i<6;i++){
                        // The division is done in float, and each term is truncated to a long
                        // before it is added. For example, a doublew reading of 450 gives 100 ×
                        // 450 / 225 + 0 = 200.
                        score_f+=(long)(100*SB_MemSpeed_weight*SB_MemSpeed_coefficient*resultI[i]/base[i]+delta[i]);
                    }

                    LOG.I("mem:",resultI[0]+":"+resultI[1]+":"+resultI[2]+":"+resultI[3]+":"+resultI[4]+":"+resultI[5]);
                } catch (JSONException e) {
                    LOG.E("MemSpeedTest",e.toString());
                }
                tempData = new HashMap<String, String>();
                tempData.put("score", score_f + "");
            }

            return tempData;
        }

        @Override
        public HashMap<String, String> result(Message msg) {

            HashMap<String, String> tempData = new HashMap<>();

            LOG.I("MemSpeed total: ", score_f + "");
            tempData.put("total", score_f + "");

            // Hands the filled shared memInfo object to the global hardware-data singleton.
            OriginalHardDataInfo.getInstance().setMemInfo(TestItemScore.memInfo);

            return tempData;
        }
    }

    public static class SQLiteTestItemScore implements ITestItemScore {
        /**
         * 单项打分的一些信息如权重因子，系数等
         */
        static float SB_SQLite_weight = 0.2f;
        static float SB_SQLite_coefficient = 4f;
        static float SB_SQLite_Insert_speed = 0.26f;
        static float SB_SQLite_Select_speed = 0.00988f;
        static float SB_SQLite_Update_speed = 0.15f;
        static float SB_SQLite_Delete_speed = 0.1f;
        static float SB_SQLite_Insert_delta = 50f;
        static float SB_SQLite_Select_delta = 0f;
        static float SB_SQLite_Update_delta = 0f;
        static float SB_SQLite_Delete_delta = 0f;
        static float SB_SQLite_Insert_max = 1500f;
        static float SB_SQLite_Select_max = 1500f;
        static float SB_SQLite_Update_max = 1000f;
        static float SB_SQLite_Delete_max = 1000f;



        /**
         * These fields hold sums of the "averagetime" values, one per operation, and the counts
         * hold how many messages of each type arrived. result divides the sums by the counts to
         * get means, then overwrites the same fields with scores.
         */
        float insert_s = 0;
        float select_s = 0;
        float update_s = 0;
        float delete_s = 0;

        int insert_count = 0;
        int select_count = 0;
        int update_count = 0;
        int delete_count = 0;

        public SQLiteTestItemScore() {
            OriginalDBInfo dbInfo=new OriginalDBInfo();
            TestItemScore.dbInfo=dbInfo;

        }

        @Override
        public HashMap<String, String> handleData(Message msg) {
            HashMap<String, String> data = (HashMap<String, String>) msg.obj;
            String type = data.get("type");
            long insert_i = 0;
            long select_i = 0;
            long update_i = 0;
            long delete_i = 0;
            double insert_s_local = 0;
            double select_s_local = 0;
            double update_s_local = 0;
            double delete_s_local = 0;

            HashMap<String, String> tempData = data;

            JSONObject json;
            if (type.equals("1")) {
                try {
                    json = new JSONObject(data.get("insert"));
                    insert_s_local = json.getDouble("averagetime");
                    TestItemScore.dbInfo.setDbInsert(insert_s_local+"");
                    // The score falls as the time rises, following 1800 × (1 − √t)^5. For t =
                    // 0.04, √t is 0.2, and 0.8^5 × 1800 ≈ 589.8, which truncates to 589. A time of
                    // 0 gives the full 1800, and a time of 1 gives 0.
                    insert_i = (long) (1800 * Math.pow(1 - Math.sqrt(insert_s_local),5));
                    LOG.I("insert_s:", insert_i + ":" + insert_s_local);
                } catch (JSONException e) {
                    LOG.E("SQLiteTestItem",e.toString());

                }
                // The per-message score goes back under the operation's name. The sum and count
                // below are updated even after a JSONException, which adds 0 to the sum while
                // still raising the count.
                tempData = new HashMap<String, String>();
                tempData.put("insert", insert_i + "");
                insert_s += insert_s_local;
                insert_count++;


            } else if (type.equals("2")) {
                try {
                    json = new JSONObject(data.get("select"));
                    select_s_local = json.getDouble("averagetime");
                    TestItemScore.dbInfo.setDbSelect(select_s_local+"");
                    // The exponent of 60 makes this score drop steeply. For t = 0.0001, 0.99^60 ≈
                    // 0.547, so the score is about 4500 × 0.547 ≈ 2461.
                    select_i = (long) (4500 * Math.pow(1 - Math.sqrt(select_s_local),60));
                    LOG.I("select_s:", select_i + ":" + select_s_local);
                } catch (JSONException e) {
                    LOG.E("SQLiteTestItem",e.toString());
                }
                tempData = new HashMap<String, String>();
                tempData.put("select", select_i + "");
                select_s += select_s_local;
                select_count++;
            } else if (type.equals("3")) {
                try {
                    json = new JSONObject(data.get("update"));
                    update_s_local = json.getDouble("averagetime");
                    TestItemScore.dbInfo.setDbUpdate(update_s_local+"");
                    // For t = 0.01, √t is 0.1, and 0.9^4 = 0.6561, so the score is 1100 × 0.6561 ≈
                    // 721.
                    update_i =(long) (1100 * Math.pow(1 - Math.sqrt(update_s_local),4));
                    LOG.I("update_s:", update_i + ":" + update_s_local);
                } catch (JSONException e) {
                    LOG.E("SQLiteTestItem",e.toString());
                }
                tempData = new HashMap<String, String>();
                tempData.put("update", update_i + "");
                update_s += update_s_local;
                update_count++;
            } else if (type.equals("4")) {
                try {
                    json = new JSONObject(data.get("delete"));
                    delete_s_local = json.getDouble("averagetime");
                    TestItemScore.dbInfo.setDbDelete(delete_s_local+"");
                    delete_i = (long) (1100 * Math.pow(1 - Math.sqrt(delete_s_local),4));
                    LOG.I("delete_s:", delete_i + ":" + delete_s_local);
                } catch (JSONException e) {
                    LOG.E("SQLiteTestItem",e.toString());
                }
                tempData = new HashMap<String, String>();
                tempData.put("delete", delete_i + "");

                delete_s +=delete_s_local;
                delete_count++;
            }
            return tempData;

        }

        @Override
        public HashMap<String, String> result(Message msg) {
            // Each count guard leaves a sum of 0 unchanged when no message of that type arrived,
            // which avoids dividing by zero.
            if(insert_count>0)
            insert_s=insert_s/insert_count;

            if(select_count>0)
            select_s=select_s/select_count;

            if(update_count>0)
            update_s=update_s/update_count;

            if(delete_count>0)
            delete_s=delete_s/delete_count;
            LOG.I("sql_avgtime:", insert_s+ ":" + select_s + ":" + update_s + ":" + delete_s);

            // A mean above 1 is scored as 1 and does not go through the formula, where 1 − √t
            // would be negative. A mean of exactly 0, meaning no data arrived, stays 0. After this
            // block the fields hold scores, so calling result a second time would treat those
            // scores as times.
            if(insert_s>1)insert_s=1;
            else if(insert_s>0)insert_s=(long) (1800 * Math.pow(1 - Math.sqrt(insert_s),5));

            if(select_s>1)select_s=1;
            else if(select_s>0)select_s=(long) (4500 * Math.pow(1 - Math.sqrt(select_s),60));

            if(update_s>1)update_s=1;
            else if(update_s>0)update_s=(long) (1100 * Math.pow(1 - Math.sqrt(update_s),4));

            if(delete_s>1)delete_s=1;
            else if(delete_s>0)delete_s=(long) (1100 * Math.pow(1 - Math.sqrt(delete_s),4));

            LOG.I("sql_score:", insert_s+ ":" + select_s + ":" + update_s + ":" + delete_s);

            HashMap<String, String> tempData = new HashMap<String, String>();
            long total=0;

            // The total is the sum of the four truncated operation scores, and the same truncated
            // values are reported one by one below.
            total=((long) insert_s + (long) select_s + (long) update_s + (long) delete_s);
            LOG.I("sql:", total + "");

            tempData.put("insert", (long) insert_s + "");
            tempData.put("update", (long) update_s + "");
            tempData.put("select", (long) select_s + "");
            tempData.put("delete", (long) delete_s + "");
            tempData.put("total", total + "");

            OriginalHardDataInfo.getInstance().setDbInfo(TestItemScore.dbInfo);

            return tempData;
        }
    }

    /**
     * Builds three CPU group scores, each from its own message type: integer from type "1", float
     * from type "2" and video from type "3". A speed-up factor found in type "1" lifts 30% of each
     * group.
     */
    public static class CpuTestItemScore implements ITestItemScore {
        /**
         * For each benchmark, a result equal to the reference speed earns a fixed score. For
         * Dhry2Nopt, 1,550,000 gives 100 × 0.025 × 775 = 1937.5. For LinpakSP, 222 gives 40000 ×
         * 0.0125 + 50 = 550. For LinpakJava, 180 gives 1250 + 20 = 1270. For DecodeVideo, a time
         * of 20 gives 11000 × 20 × 0.05 / 20 + 50 = 600.
         */
        static long SB_Dhry2Nopt_speed = 1550000;
        static float SB_Dhry2Nopt_weight = 0.025f;
        static float SB_Dhry2Nopt_coefficient = 775f;
        static float SB_Dhry2Nopt_delta = 0;
        static long SB_Dhrystone2_speed = 2400000;
        static float SB_Dhrystone2_weight = 0.025f;
        static float SB_Dhrystone2_coefficient = 750f;
        static float SB_Dhrystone2_delta = 0;
        public static long SB_LinpakSP_speed = 222;
        public static float SB_LinpakSP_weight = 0.0125f;
        static float SB_LinpakSP_coefficient = 40000f;
        static float SB_LinpakSP_delta = 50;
        public static long SB_LinpakV5_speed = 190;
        public static float SB_LinpakV5_weight = 0.0125f;
        static float SB_LinpakV5_coefficient = 40000f;
        static float SB_LinpakV5_delta = 40;
        public static long SB_LinpakV7_speed = 200;
        public static float SB_LinpakV7_weight = 0.0125f;
        static float SB_LinpakV7_coefficient = 40000f;
        static float SB_LinpakV7_delta = 30;
        public static long SB_LinpakJava_speed = 180;
        public static float SB_LinpakJava_weight = 0.0125f;
        static float SB_LinpakJava_coefficient = 100000f;
        static float SB_LinpakJava_delta = 20;
        public static float SB_DecodeVideo_time = 20f;
        public static float SB_DecodeVideo_weight = 0.05f;
        static float SB_DecodeVideo_coefficient = 11000f;
        static float SB_DecodeVideo_delta = 50;


        long score_f = 0;
        long score_Dhry2Nopt = 0;
        long score_Dhrystone2 = 0;
        long score_LinpakSP = 0;
        long score_LinpakV5 = 0;
        long score_LinpakV7 = 0;
        long score_LinpakJava = 0;
        long score_DecodeVideo = 0;
        /**
         * This is the ratio of the "_4" Dhry2Nopt score to the plain Dhry2Nopt score. It stays 1
         * until a type "1" message is parsed, so type "1" must come before types "2" and "3" for
         * the factor to affect them.
         */
        double score_factor = 1;

        long score_int=0;
        long score_float=0;


        public CpuTestItemScore() {
            OriginalCpuInfo cpuInfo = new OriginalCpuInfo();
            TestItemScore.cpuInfo = cpuInfo;

        }

        @Override
        public HashMap<String, String> handleData(Message msg) {
            HashMap<String, String> data = (HashMap<String, String>) msg.obj;
            HashMap<String, String> tempData = data;
            // This entry is written into the caller's own map. When the type is null or
            // unrecognised, that same map is returned with the entry added.
            data.put("result","good cpu!");
            String type = data.get("type");

            if (type != null) {
                if (type.equals("1")) {
                    try {
                        JSONObject json = new JSONObject(data.get("Dhry2NoptResult"));
                        long speed = json.getLong("dhrystones_per_second");

                        TestItemScore.cpuInfo.setScoreDhry2Nopt(speed+"");
                        score_Dhry2Nopt =   (long) (100*speed * SB_Dhry2Nopt_weight * SB_Dhry2Nopt_coefficient/ SB_Dhry2Nopt_speed + SB_Dhry2Nopt_delta);
                        LOG.I("Dhry2Nopt:", score_Dhry2Nopt + ":" + speed);

                        json = new JSONObject(data.get("Dhry2NoptResult_4"));
                        long speed4 = json.getLong("dhrystones_per_second");

                        TestItemScore.cpuInfo.setScoreDhry2Nopt(speed4+"");
                        double score_1 =   100*speed4 * SB_Dhry2Nopt_weight * SB_Dhry2Nopt_coefficient/ SB_Dhry2Nopt_speed + SB_Dhry2Nopt_delta;
                        TestItemScore.cpuInfo.setScoreDhry2Nopt4(score_1+"");
                        // The ratio divides the unrounded score_1 by the truncated long
                        // score_Dhry2Nopt. For example, 7750.0 / 1937 ≈ 4.0.
                        score_factor=(double)(score_1)/(double)(score_Dhry2Nopt);
                        LOG.I("factor:", score_factor+"");

                    } catch (JSONException e) {
                        LOG.E("CpuTestItem",e.toString());
                    }

                    try {
                        JSONObject json = new JSONObject(data.get("Dhrystone2Result"));
                        long speed = json.getLong("dhrystones_per_second");

                        TestItemScore.cpuInfo.setScoreDhrystone2(speed+"");
                        score_Dhrystone2 =   (long) (100 * speed * SB_Dhrystone2_weight * SB_Dhrystone2_coefficient / SB_Dhrystone2_speed + SB_Dhrystone2_delta);
                        LOG.I("Dhrystone2:", score_Dhrystone2 + ":" + speed);
                    } catch (JSONException e) {
                        LOG.E("CpuTestItem",e.toString());
                    }

                    tempData = new HashMap<String, String>();
                    // The blend equals sum × (0.7 + 0.3 × factor). For example, a sum of 1000 with
                    // a factor of 4 gives 700 + 1200 = 1900. If one parse failed, that benchmark's
                    // value from an earlier message is still used.
                    score_int=score_Dhry2Nopt+score_Dhrystone2;
                    score_int=(long)(score_int*0.7+score_int*score_factor*0.3);
                    tempData.put("int", score_int+"");
                }
                else if (type.equals("2")){
                    try {
                        JSONObject json = new JSONObject(data.get("LinpakSPResult"));
                        long speed = json.getLong("speed");

                        TestItemScore.cpuInfo.setScoreLinpakSP(speed+"");
                        score_LinpakSP =   (long) (SB_LinpakSP_coefficient * speed * SB_LinpakSP_weight / SB_LinpakSP_speed + SB_LinpakSP_delta);
                        LOG.I("LinpakSP:", score_LinpakSP + ":" + speed);
                    } catch (JSONException e) {
                        LOG.E("CpuTestItem",e.toString());
                    }
                    try {
                        JSONObject json = new JSONObject(data.get("LinpakV5Result"));
                        long speed = json.getLong("speed");

                        TestItemScore.cpuInfo.setScoreLinpakV5(speed+"");
                        score_LinpakV5 =   (long) (SB_LinpakV5_coefficient * speed * SB_LinpakV5_weight / SB_LinpakV5_speed + SB_LinpakV5_delta);
                        LOG.I("LinpakV5:", score_LinpakV5 + ":" + speed);
                    } catch (JSONException e) {
                        LOG.E("CpuTestItem",e.toString());
                    }
                    try {
                        JSONObject json = new JSONObject(data.get("LinpakV7Result"));
                        long speed = json.getLong("speed");

                        TestItemScore.cpuInfo.setScoreLinpakV7(speed+"");
                        score_LinpakV7 =   (long) (SB_LinpakV7_coefficient * speed * SB_LinpakV7_weight / SB_LinpakV7_speed + SB_LinpakV7_delta);
                        LOG.I("LinpakV7:", score_LinpakV7 + ":" + speed);
                    } catch (JSONException e) {
                        LOG.E("CpuTestItem",e.toString());
                    }
                    try {
                        JSONObject json = new JSONObject(data.get("LinpakJavaResult"));
                        long speed = json.getLong("speed");

                        TestItemScore.cpuInfo.setScoreLinpakJava(speed+"");
                        score_LinpakJava = (long) (SB_LinpakJava_coefficient * speed * SB_LinpakJava_weight / SB_LinpakJava_speed + SB_LinpakJava_delta);
                        LOG.I("LinpakJava:", score_LinpakJava + ":" + speed);
                    } catch (JSONException e) {
                        LOG.E("CpuTestItem",e.toString());
                    }

                    tempData = new HashMap<String, String>();
                    // The four Linpak scores are added together, then blended with the same factor
                    // as the integer group.
                    score_float=score_LinpakSP+score_LinpakV5+score_LinpakV7+score_LinpakJava;
                    score_float=(long)(score_float*0.7+score_float*score_factor*0.3);
                    tempData.put("float", score_float+"");
                }
                else if(type.equals("3")){
                    try {
                        JSONObject json = new JSONObject(data.get("DecodeVideo"));
                        double time = json.getDouble("totalTime");

                        TestItemScore.cpuInfo.setScoreDecodeVideo(time+"");
                        // The positive-time guard avoids dividing by zero or by a negative time.
                        // If the time is zero or negative, score_DecodeVideo keeps its earlier
                        // value, and that value is still blended below.
                        if (time > 0) {
                            score_DecodeVideo =  (long)(SB_DecodeVideo_coefficient * SB_DecodeVideo_time * SB_DecodeVideo_weight / time + SB_DecodeVideo_delta);
                            LOG.I("DecodeVideo:", score_DecodeVideo + ":" + time);
                        }
                    } catch (JSONException e) {
                        LOG.E("DecodeVideo:",e.toString());
                    }
                    tempData = new HashMap<String, String>();
                    // The blend overwrites the field itself, so the value returned here is the
                    // value result adds to the total.
                    score_DecodeVideo=(long)(score_DecodeVideo*0.7+score_DecodeVideo*score_factor*0.3);
                    tempData.put("video", score_DecodeVideo+"");
                }
            }

            return tempData;
        }

        @Override
        public HashMap<String, String> result(Message msg) {

            HashMap<String, String> tempData = new HashMap<>();

            LOG.I("cpu:", (score_int+score_float+score_DecodeVideo) + "");
            // The total is the sum of the latest integer, float and video group scores, whichever
            // of them have been set.
            tempData.put("total", (score_int+score_float+score_DecodeVideo) + "");
            OriginalHardDataInfo.getInstance().setCpuInfo(TestItemScore.cpuInfo);

            return tempData;
        }
    }

    /**
     * Scores storage write and read speeds for a series of messages. It skips the first five
     * messages and averages the rest in result.
     */
    public static class DriveSpeedTestItemScore implements ITestItemScore {
        static float SB_DriveSpeed_weight = 0.2f;
        static float SB_DriveSpeed_coefficient = 0.875f;
        static float SB_DriveSpeed_coefficient_R = 0.24000001f;
        static float SB_DriveSpeed_delta = 50f;
        static float SB_DriveSpeed_delta_R = 50f;



        /**
         * These totals and the count are static, and each new DriveSpeedTestItemScore sets them
         * back to zero so a run starts from its own messages.
         */
        static long sdWriteScore_Total=0;
        static long sdReadScore_Total=0;
        static int count = 0;

        /**
         * These fields hold the latest message's scores only. The averaged values come from the
         * static totals.
         */
        long sdWriteScore=0;
        long sdReadScore=0;

        long IScore=0;

        public DriveSpeedTestItemScore() {
            OriginalSdInfo sdInfo = new OriginalSdInfo();
            TestItemScore.sdInfo = sdInfo;
            sdWriteScore_Total = 0;
            sdReadScore_Total = 0;
            count = 0;
        }


        @Override
        public HashMap<String, String> handleData(Message msg) {
            HashMap<String, String> data = (HashMap<String, String>) msg.obj;
            HashMap<String, String> tempData = new HashMap<String, String>();

            // The fileSize value picks which keys are read from the JSON. For example, "8" selects
            // "write8" and "read8".
            String fileSize = data.get("fileSize");
            try {
                JSONObject json = new JSONObject(data.get("result"));
                double sdWriteSpeed = json.getDouble("write" + fileSize);

                TestItemScore.sdInfo.setSdCareScorew(sdWriteSpeed+"");

                // The score is inversely proportional to the speed reading. For example, a write
                // speed of 2.0 gives 140 / 2.0 = 70, and a read speed of 0.5 gives 40 / 0.5 = 80.
                sdWriteScore = (long) (140/sdWriteSpeed);

                double sdReadSpeed = json.getDouble("read" + fileSize);

                TestItemScore.sdInfo.setSdCareScorer(sdReadSpeed+"");

                sdReadScore = (long) (40/sdReadSpeed);

                // the first runs are not counted in the totals
                if(count>=5){
                    sdReadScore_Total+=sdReadScore;
                    sdWriteScore_Total+=sdWriteScore;
                }

                tempData.put("SDCareW",sdWriteScore + "");
                tempData.put("SDCareR",sdReadScore+"");

                // Incrementing after the check means count holds 0 to 4 while the first five
                // messages are tested, so only the sixth message onwards reaches the totals.
                count++;
                // The reply reports twice the number of messages handled so far. After the third
                // message it is "6".
                tempData.put("fileSize", count*2 + "");
            } catch (JSONException e) {
                LOG.E("DriveSpeedTest",e.toString());
            }

            return tempData;
        }

        @Override
        public HashMap<String, String> result(Message msg) {
            HashMap<String, String> tempData = new HashMap<>();
            // Removing the five skipped messages leaves the number that actually reached the
            // totals. For example, after 8 messages count goes from 8 to 3, and each total is
            // divided by 3 using integer division.
            count-=5;
            LOG.I("sd:", (sdWriteScore_Total/count) + ","+(sdReadScore_Total/count));

            tempData.put("sdWriteScore",(sdWriteScore_Total/count) + "");
            tempData.put("sdReadScore",((sdReadScore_Total/count))+"");
            tempData.put("total",(sdWriteScore_Total/count)+(sdReadScore_Total/count)+"");
            OriginalHardDataInfo.getInstance().setSdInfo(TestItemScore.sdInfo);

            return tempData;
        }
    }

    /**
     * Scores 2D drawing speed. Each message gives a frame count and a time; handleData scores that
     * single run, and result scores the combined run.
     */
    public static class GraphicsTestItemScore implements ITestItemScore {
        // Reference parameters
        private final int GOLDEN_FPS_2D = 60; // Full frame rate 60 fps.
        private final int GOLDEN_RESOLUTION_2D = 640*480; // VGA resolution

        private final int GOLDEN_FPS_3D = 60; // Full frame rate 60 fps.
        private final int GOLDEN_RESOLUTION_3D = 640*480; // VGA resolution

        /**
         * These hold the sums of frames and of time across messages. result divides total frames
         * by total time, which weights longer runs more heavily. For example, 100 frames over 2
         * and 300 frames over 3 give 400 / 5 = 80, not the mean of 50 and 100.
         */
        private Double frames = 0.0;
        private Double time = 0.0;

        public  GraphicsTestItemScore() {
            OriginalGraphInfo graphInfo = new OriginalGraphInfo();
            TestItemScore.graphInfo = graphInfo;
        }

        // Get and handle 2D sub item score, scaled to a 1920x1080 screen
        private Double score2d(double fps)
        {
            // The frame rate is scaled by the screen's pixel count relative to 2073600, then
            // multiplied by 60 in score. For example, a 1280×720 screen at 60 fps gives 60 ×
            // 921600 / 2073600 ≈ 26.67, and 26.67 × 60 = 1600.
            return score(GOLDEN_FPS_2D, 0.2, 0.34,
                    (fps * CustomApplication.SCREEN_WIDTH * CustomApplication.SCREEN_HEIGHT) / 2073600.0);
        }

        @Override
        public HashMap<String, String> handleData(Message msg) {
            HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
            // msg.obj must map "frames" and "time" to Double values. The division that follows
            // unboxes both values.
            Double framesRet = (Double)data.get("frames");
            Double timeRet = (Double)data.get("time");

            TestItemScore.graphInfo.setFrames2d(framesRet+"");
            TestItemScore.graphInfo.setTimes2d(timeRet+"");

            double framePerSecond = framesRet / timeRet;
            HashMap<String, String> tempData = new HashMap<>();
            tempData.put("2d", score2d(framePerSecond).toString());
            frames += framesRet;
            time += timeRet;
            return tempData;
        }

        public void reset() {
            frames = 0.0;
            time = 0.0;
        }

        @Override
        public HashMap<String, String> result(Message msg) {
            double framePerSecond = frames / time;
            LOG.I("2d_score:", frames + ":"+time);
            // The combined rate is taken before the reset, and the reset lets the next batch of
            // messages start from zero.
            reset();
            HashMap<String, String> tempData = new HashMap<>();
            Double _score = score2d(framePerSecond);
            LOG.I("2d:", _score + "");
            tempData.put("total", _score.toString());
            OriginalHardDataInfo.getInstance().setGraphInfo(TestItemScore.graphInfo);
            return tempData;
        }

       /**
        * The result is 60 times x, where x is the resolution-scaled frame rate passed in by
        * score2d.
        */
       Double score(double standard, double k, double a, double x) {
            return 60.0 * x;
        }
    }

    // Graphics java score part
    public static class OpenGlEsTestItemScore implements ITestItemScore {
        // Reference parameters
        private final int GOLDEN_FPS_2D = 60; // Full frame rate 60 fps.
        private final int GOLDEN_RESOLUTION_2D = 640*480; // VGA resolution

        private final int GOLDEN_FPS_3D = 80; // Full frame rate 80 fps.
        private final int GOLDEN_RESOLUTION_3D = 640*480; // VGA resolution

        private Double frames = 0.0;
        private Double time = 0.0;

        /**
         * Unlike the other scorers, this constructor creates no info object. handleData writes
         * into the graphInfo created when GraphicsTestItemScore was built, so that scorer must be
         * constructed first.
         */
        public  OpenGlEsTestItemScore() {

        }

        // Get and handle 3D sub item score, scaled to a 1920x1080 screen
        private Double score3d(double fps)
        {
            // For example, a 1280×720 screen at 50 fps gives 0.4444^0.25 ≈ 0.8165, so x = 50 ×
            // 0.8165 ≈ 40.82, and score returns about 4082.
            return score(GOLDEN_FPS_3D, 0.2, 0.8,
                    fps * Math.pow(1.0 * CustomApplication.SCREEN_HEIGHT * CustomApplication.SCREEN_WIDTH / 2073600.0, 0.25));
        }

        @Override
        public HashMap<String, String> handleData(Message msg) {
            HashMap<String, Object> data = (HashMap<String, Object>) msg.obj;
            Double framesRet = (Double)data.get("frames");
            Double timeRet = (Double)data.get("time");

            TestItemScore.graphInfo.setFrames3d(framesRet+"");
            TestItemScore.graphInfo.setTimes3d(timeRet+"");

            double framePerSecond = framesRet / timeRet;
            HashMap<String, String> tempData = new HashMap<>();
            tempData.put("3d", score3d(framePerSecond).toString());

            LOG.I("handle 3d data: ", framesRet + "," + timeRet);

            // The same frames-over-time summing as the 2D scorer, with reset clearing it after
            // result.
            frames += framesRet;
            time += timeRet;
            return tempData;
        }

        public void reset() {
            frames = 0.0;
            time = 0.0;
        }

        @Override
        public HashMap<String, String> result(Message msg) {
            double framePerSecond = frames / time;
            LOG.I("3d_score:", frames + ":"+time);
            reset();
            HashMap<String, String> tempData = new HashMap<>();
            Double _score = score3d(framePerSecond);
            LOG.I("3d:", _score + "");
            tempData.put("total", _score.toString());
           // The same graphInfo object carries both the 2D and the 3D fields, so the 3D scorer
           // passes it on again once its fields are filled.
           OriginalHardDataInfo.getInstance().setGraphInfo(TestItemScore.graphInfo);
            return tempData;
        }

        /**
         * The result is 100 times x, where x is the resolution-adjusted frame rate passed in by
         * score3d.
         */
        Double score(double standard, double k, double a, double x) {
            return 100 * x ;
        }
    }


}
