// Stand-in for the HiResearch platform's sign-in check on the study's Parse server: the app logs
// in to Parse with authData {id: health code, bridgeSession: session token} under the auth type
// "hiresearch". The HiResearch replacement in stubs/ issues the session token as the hex
// HMAC-SHA256 of the health code under a secret that both read from the same setting; this adapter
// accepts exactly those tokens and refuses every other.
const crypto = require('crypto');

const secret = process.env.HIRESEARCH_SESSION_SECRET || 'liverfatstudy-local';
// The hex HMAC-SHA256 of a text under the shared session secret (stubs/hiresearch-web/openid.js too).
const hmac = (text) => crypto.createHmac('sha256', secret).update(String(text)).digest('hex');

module.exports = {
  hmac,
  validateAuthData(authData) {
    const id = authData && authData.id;
    const token = authData && authData.bridgeSession;
    if (id && token && token === hmac(id)) {
      return Promise.resolve();
    }
    const error = new Error('HiResearch session not valid.');
    error.code = 101; // Parse's OBJECT_NOT_FOUND, as for a failed login
    return Promise.reject(error);
  },
  validateAppId() {
    return Promise.resolve();
  },
};
