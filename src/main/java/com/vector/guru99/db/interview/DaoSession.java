/*
 * Opens a greenDAO session over a SQLite database with one DAO for InterviewQuestions and one for
 * Interview. Each DAO gets a cloned config with its own identity scope of the given type. It is
 * then registered by entity class so that generic session calls can find it.
 */
package com.vector.guru99.db.interview;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession
{
    private final DaoConfig interviewQuestionsDaoConfig;
    private final DaoConfig interviewDaoConfig;

    private final InterviewQuestionsDao interviewQuestionsDao;
    private final InterviewDao interviewDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap)
    {
        super(db);

        // Cloning keeps the identity scope per session. A missing map entry makes get return null,
        // and this line then throws.
        interviewQuestionsDaoConfig =
                daoConfigMap.get(InterviewQuestionsDao.class).clone();
        interviewQuestionsDaoConfig.initIdentityScope(type);

        interviewDaoConfig = daoConfigMap.get(InterviewDao.class).clone();
        interviewDaoConfig.initIdentityScope(type);

        interviewQuestionsDao = new InterviewQuestionsDao(
                interviewQuestionsDaoConfig, this);
        interviewDao = new InterviewDao(interviewDaoConfig, this);

        registerDao(InterviewQuestions.class, interviewQuestionsDao);
        registerDao(Interview.class, interviewDao);
    }

    /**
     * Empties only the two identity-scope caches; the rows in the database stay.
     */
    public void clear()
    {
        interviewQuestionsDaoConfig.getIdentityScope().clear();

        interviewDaoConfig.getIdentityScope().clear();
    }

    public InterviewQuestionsDao getInterviewQuestionsDao()
    {
        return interviewQuestionsDao;
    }

    public InterviewDao getInterviewDao()
    {
        return interviewDao;
    }
}
